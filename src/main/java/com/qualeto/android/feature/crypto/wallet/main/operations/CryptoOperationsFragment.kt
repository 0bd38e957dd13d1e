package com.qualeto.android.feature.crypto.wallet.main.operations

import app.payment.commission.ViewActionRunner
import adapters.ItemLayoutInflater
import app.ui.actions2.OperationDiffCallback
import app.ui.actions2.OperationsAdapter
import adapters.SectionLayoutInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.callbacks2.SwitchFunction1
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import databinding.CryptoOperationsBinding
import dispatch.ActionDispatcher
import app.ui.actions2.OperationInflater
import items.ItemFactory
import app.list.ItemKindMatcher
import list.LoadStateCallback
import ui.adapters.ItemTypeMatcher
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import refresh.RefreshAction
import app.ui.screen.BaseFragment
import shared.SectionInflater
import app.otp.configureAdapter
import app.otp.setToolbar

class CryptoOperationsFragment : BaseFragment<ViewBinding>(), CryptoOperationsView {

    /**
     * The presenter is created through moxyPresenter, with both dependencies resolved from Koin by
     * type.
     */
    val presenter: CryptoOperationsPresenter by moxyPresenter {
        CryptoOperationsPresenter(get(), get())
    }

    // Binds the layout's child views and fails on the first missing one.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558587, container, false)
        // Tracks the ID currently being looked up, so the exception names the first child that was
        // missing.
        var id = 2131362640
        val failedToLoad = ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131362640)
        if (failedToLoad != null) {
            id = 2131363539
            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363539)
            if (recycler != null) {
                id = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    id = 2131364255
                    val title = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364255)
                    if (title != null) {
                        id = 2131364637
                        val refreshHeader = ViewBindings.findChildViewById<RefreshHeaderView>(view, 2131364637)
                        if (refreshHeader != null) {
                            return CryptoOperationsBinding(
                                view as ConstraintLayout,
                                failedToLoad,
                                recycler,
                                toolbar,
                                title,
                                refreshHeader
                            )
                        }
                    }
                }
            }
        }
        // Throws instead of returning a partial binding, so every field in CryptoOperationsBinding
        // is non-null once built.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Like the other view callbacks, this does nothing while the binding is null.
     */
    override fun setFadeVisible(isVisible: Boolean) {
        (this.binding as CryptoOperationsBinding?)?.failedToLoad?.setFadeVisible(isVisible)
    }

    override fun setProgressBarVisible(isVisible: Boolean) {
        (this.binding as CryptoOperationsBinding?)?.failedToLoad?.setVisibleProgressBar(isVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, nothing below runs, so no listeners or adapter are attached.
        val binding = this.binding as CryptoOperationsBinding?
        if (binding != null) {
            val toolbar = binding.toolbar
            setToolbar(toolbar)
            toolbar.setOnNavClickListener(SwitchFunction1(14, this))
            binding.failedToLoad.setOnClickListener(ViewActionRunner(5, this))
            val recycler = binding.recycler
            val actionDispatcher = ActionDispatcher(12, this)
            val adapter = OperationsAdapter(OperationDiffCallback())
            val delegatesManager = adapter.delegatesManager
            delegatesManager.addDelegate(
                DslViewBindingListAdapterDelegate(
                    OperationInflater(10),
                    ItemKindMatcher(3, 6),
                    SwitchFunction1(21, actionDispatcher),
                    ItemLayoutInflater
                )
            )
            delegatesManager.addDelegate(
                DslViewBindingListAdapterDelegate(
                    SectionInflater(6),
                    ItemTypeMatcher(3, 3),
                    ItemFactory(4),
                    SectionLayoutInflater
                )
            )
            configureAdapter(adapter)
            // The listener gets the binding so it can update views on load-state changes.
            adapter.addLoadStateListener(LoadStateCallback(8, adapter, binding))
            // The recycler gets the adapter only after its delegates and load-state listener are
            // in place.
            recycler.adapter = adapter
            binding.refreshHeader.setOnRefreshListener(RefreshAction(12, this))
        }
    }

    override fun stopRefreshing() {
        (this.binding as CryptoOperationsBinding?)?.refreshHeader?.stopRefreshing()
    }

    /**
     * Data submitted before onViewCreated has set an OperationsAdapter on the recycler is dropped.
     * The fragment lifecycle is passed along with the data.
     */
    override fun submitData(pagingData: PagingData<Any>) {
        val binding = this.binding as CryptoOperationsBinding?
        val adapter = binding?.let { it.recycler.adapter }
        (adapter as? OperationsAdapter)?.submitData(lifecycle, pagingData)
    }
}
