/*
 * Shows the MCC picker screen and connects it to MccSelectionPresenter. The presenter pushes lists
 * and loading state through showItems and setLoading. Toolbar typing re-filters the list, the
 * retry button reloads it, and a row tap goes to DispatchingCallback. Each group item is a nested
 * list bound by bindGroup, and all of them share one view pool.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import app.binding2.ListBinding
import app.ui.store.DelegateAdapter
import app.ui.store.DelegateViewHolder
import app.model3.Group2 as Group
import layouts.MccSelectionBinding
import app.ui.adapter.InflaterFactory
import app.ui.adapter.ItemDiffCallback
import app.ui.adapter.ItemListAdapter
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment
import app.ui.helpers.consumeTouch
import app.ui.helpers.navigateUp
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.setVisibleOrGone
internal class MccSelectionFragment : BaseFragment<ViewBinding>(), MccSelectionView {

    /**
     * Finds the four required child views. If any is missing, it throws a NullPointerException
     * naming that view's resource. The root must be a ConstraintLayout. The binding is returned as
     * the base ViewBinding type, so the other methods cast it back to MccSelectionBinding.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.mcc_selection, container, false)
        val btn_try_again = ViewBindings.findChildViewById<FailedToLoadPageView>(view, R.id.btn_try_again)
        if (btn_try_again != null) {
            val qrv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.qrv)
            if (qrv != null) {
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    val txt = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txt)
                    if (txt != null) {
                        return MccSelectionBinding(view as ConstraintLayout, qrv, txt, btn_try_again, toolbar)
                    } else {
                        val missingId = view.resources.getResourceName(R.id.txt)
                        throw NullPointerException("Missing required view with ID: ".plus(missingId))
                    }
                } else {
                    val missingId = view.resources.getResourceName(R.id.toolbar)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            } else {
                val missingId = view.resources.getResourceName(R.id.qrv)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        } else {
            val missingId = view.resources.getResourceName(R.id.btn_try_again)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }

    /**
     * Replaces the whole adapter list. The casts expect onViewCreated to have set an
     * ItemListAdapter first. The empty-state text shows only for an empty list, for example when a
     * query matches nothing.
     */
    override fun showItems(items: List<Group>) {
        (binding as MccSelectionBinding?)?.apply {
            (qrv.adapter as ItemListAdapter).items = items
            txt.setVisibleOrGone(items.isEmpty())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as MccSelectionBinding?)?.apply {
            toolbar.setPressLift()
            toolbar.setOnNavClickListener { navigateUp() }
            // Every text change filters the full allMccs again, not the list on screen.
            toolbar.addSearchTextListener { presenter.filterList(it) }
            // Retry reruns the full load, which on success also clears filters and hides loading.
            btnTryAgain.btnTryAgain.setOnClickListener { presenter.initList() }

            qrv.setRippleWithListener()
            qrv.consumeTouch()
            qrv.setItemViewCacheSize(30)

            val onItemClick = DispatchingCallback(this)
            val diffCallback = ItemDiffCallback()
            // Shared pool for the nested code lists of every group item
            val viewPool = RecyclerView.RecycledViewPool()
            // Every group row gets the same pool and click callback.
            val itemBinder: DelegateViewHolder<Group, ListBinding>.() -> Unit = { bindGroup(viewPool, onItemClick) }
            val inflaterFactory = InflaterFactory.INFLATER_FACTORY
            val delegate = DelegateAdapter<Group, Group, ListBinding>({ inflater, parent -> ListBinding.inflate(inflater, parent, false) },
                { item, _, _ -> item is Group }, itemBinder, inflaterFactory)
            val adapter = ItemListAdapter(diffCallback, delegate)

            qrv.adapter = adapter
        }
    }

    // Presenter
    val presenter by moxyPresenter {
        // Both constructor arguments come from Koin: the data source and the analytics holder
        // whose session the click handler updates.
        MccSelectionPresenter(get(), get())
    }

    /**
     * needFade decides between fade visibility and the progress bar. The first load passes false,
     * so it uses the progress bar.
     */
    override fun setLoading(show: Boolean, needFade: Boolean) {
        (binding as MccSelectionBinding?)?.btnTryAgain?.run {
            if (needFade) setFadeVisible(show) else setVisibleProgressBar(show)
        }
    }
}
