/*
 * Shows card indexes as one pager page per CardIndexType group, with tabs above the pager when
 * there is more than one group. The presenter is built through Koin with the navigation arguments.
 * It pushes groups through showCardIndexes, button state through setButtonEnabled and loading
 * state to errorView. tabAdapter belongs to the fragment, not the view: onViewCreated attaches it
 * to each new pager and onDestroyView detaches it, so loaded groups survive view re-creation.
 * Refresh requests from the pages come back through the delegate callback and call the presenter's
 * reload.
 */
package com.qualeto.android.ui.fragment.common.card_index

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.arrears.ui.ArrearsDelegate
import app.ui.screen.BaseFragment
import com.qualeto.android.data.network.response.elterel.arrears.CardIndexType
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.presentation.presenter.common.card_index.RequirementsPresenter
import com.qualeto.android.presentation.view.common.card_index.CardIndexView
import databinding.RequirementsBinding
import app.ui.helpers.ViewHelper.getStatusBarHeight
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.requirements.RequirementsFragmentArgs
import com.qualeto.core.ui.widget.TabLayout.Companion.setupWithPager

class RequirementsFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), CardIndexView {

    /**
     * Read lazily from the fragment arguments; it is handed to the presenter, and its position
     * picks the page shown first.
     */
    private val requirementsArgs by navArgs<RequirementsFragmentArgs>()

    /**
     * Created through Koin with the navigation arguments as its parameter, so the presenter sees
     * the same arguments the fragment received.
     */
    val presenter by moxyPresenter { get<RequirementsPresenter> { org.koin.core.parameter.parametersOf(requirementsArgs) } }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        RequirementsBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as RequirementsBinding?)?.run {
            toolbar.run {
                setPadding(
                    paddingLeft,
                    (parent as? View)?.let { getStatusBarHeight(it) } ?: 0,
                    paddingRight,
                    paddingBottom
                )
                setOnNavClickListener { presenter.backAction() }
            }

            pager.run {
                (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                // Keeps up to two pages on each side of the current one built, so nearby tabs keep
                // their state while swiping.
                offscreenPageLimit = 2
                adapter = tabAdapter
            }
            errorView.setOnClickListener { presenter.onErrorClick() }
        }
    }

    override fun showCardIndexes(items: List<Pair<CardIndexType, List<Event.Arrears.CardIndexItem>>>) {
        (binding as RequirementsBinding?)?.run {
            tabs.run {
                tabAdapter.let {
                    // first is true only while the adapter has never been given a list, and
                    // nothing here sets items back to null, so the saved position is applied once
                    // per fragment and without animation. For example, with three groups and
                    // position 2 the pager opens on the third page; a later reload keeps whichever
                    // page the user is on.
                    val first = it.items == null
                    it.items = items
                    it.notifyDataSetChanged()
                    if (first) pager.setCurrentItem(requirementsArgs.position, false)
                }
                // Rebuilt after every update so the tab titles follow the new list of groups.
                setupWithPager(pager)
                // With one group or none the tabs are hidden; with two or more they are shown.
                isVisible = items.size > 1
            }
        }
    }

    override fun setButtonEnabled(enabled: Boolean) {
        // Passes the button state to the pages as a change payload
        (0 until (tabAdapter.items?.size ?: 0)).forEach { index ->
            tabAdapter.notifyItemChanged(index, enabled)
        }
    }

    /**
     * Turns on the spinner inside errorView; whether errorView itself is shown is set through
     * setProgressVisible.
     */
    override fun showProgress(unusedValue: Int, unusedCount: Int, showText: Boolean, showClickableText: Boolean) {
        (binding as RequirementsBinding?)?.errorView?.setVisibleProgressBar(true)
    }

    override fun setProgressVisible(visible: Boolean) {
        (binding as RequirementsBinding?)?.errorView?.setFadeVisible(visible)
    }

    /**
     * Detaching the adapter from the pager that is being destroyed keeps the fragment-held adapter
     * from holding on to the old views.
     */
    override fun onDestroyView() {
        (binding as RequirementsBinding?)?.pager?.adapter = null
        super.onDestroyView()
    }

    /**
     * Created with the fragment rather than the view, so it and its items outlive view
     * re-creation. The delegate hands on the accounts of the checked chips and each pull to
     * refresh.
     */
    private val tabAdapter: ListDelegationAdapter<List<Pair<CardIndexType, List<Event.Arrears.CardIndexItem>>>> =
        ListDelegationAdapter(
            ArrearsDelegate(this::onIndexItemClick, this::formatDate)
        )

    // The tab filters its own rows by the checked accounts; the presenter needs nothing of them.
    private fun onIndexItemClick(accounts: List<String>) {
    }

    /**
     * A pull to refresh reloads the card index (the presenter's reload shows the refresh state).
     */
    private fun formatDate() {
        presenter.loadCardIndexDetails()
    }
}
