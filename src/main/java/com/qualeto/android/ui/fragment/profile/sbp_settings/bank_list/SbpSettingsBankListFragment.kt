/*
 * Shows SBP banks for editing in two lists. recyclerView uses a BankEditorListAdapter that
 * receives search results under a popular-banks header. searchRecyclerView uses an
 * AsyncListDifferDelegationAdapter whose entry taps go to SbpSettingsBankListPresenter.
 * onViewCreated wires the lists, toolbar search, save button, bar and failed-load view to the
 * presenter, and the rest of the methods are presenter callbacks. showError and hideProgress
 * switch the toolbar between an option that calls setEditing(true), with recyclerView shown, and
 * an option that saves, with searchRecyclerView, the save button and a focused search field shown.
 */
package com.qualeto.android.ui.fragment.profile.sbp_settings.bank_list

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import evmebex.BankEditorAdapter
import evmebex.BankEditorListAdapter
import app.ui.screen.BaseFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.profile.sbp_settings.bank_list.SbpSettingsBankListPresenter
import com.qualeto.android.presentation.presenter.profile.sbp_settings.bank_list.SbpSettingsBankListView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.SbpSettingsBankListBinding
import app.diff.TransferDiffCallback
import moxy.presenter.InjectPresenter
import app.sbp.SbpBankInfo
import app.ui.helpers.ViewHelper
import app.paging.ViewFinder

class SbpSettingsBankListFragment : BaseFragment<androidx.viewbinding.ViewBinding>(),
    SbpSettingsBankListView {

    /**
     * Assigned by the presenter binder's bind; it is lateinit, so onViewCreated depends on that
     * having run first.
     */
    @InjectPresenter
    lateinit var presenter: SbpSettingsBankListPresenter

    //region FIELDS

    var adapter: AsyncListDifferDelegationAdapter<Any>? = null

    //endregion

    //region ONCREATE METHODS

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // attachToRoot is false, so the returned view is the layout root itself.
        val view = inflater.inflate(R.layout.fragment_sbp_settings_bank_list, group, false)
        // Id of the view being looked up, reported when it is missing
        var id = 2131362101
        // Each found view moves id on to the next lookup, so on failure id names the first missing
        // view of the seven.
        val button: PrimaryButton? = ViewFinder.findChildView(view, 2131362101)
        if (button != null) {
            id = 2131362160
            val bar: ButtonBar? = ViewFinder.findChildView(view, 2131362160)
            if (bar != null) {
                id = 2131362640
                val failedView: FailedToLoadPageView? = ViewFinder.findChildView(view, 2131362640)
                if (failedView != null) {
                    id = 2131363501
                    val recyclerView: RecyclerView? = ViewFinder.findChildView(view, 2131363501)
                    if (recyclerView != null) {
                        id = 2131363502
                        val searchRecyclerView: RecyclerView? = ViewFinder.findChildView(view, 2131363502)
                        if (searchRecyclerView != null) {
                            id = 2131364081
                            val toolbar: HiceToolbar? = ViewFinder.findChildView(view, 2131364081)
                            if (toolbar != null) {
                                id = 2131364433
                                val emptyText: MaterialTextView? = ViewFinder.findChildView(view, 2131364433)
                                if (emptyText != null) {
                                    // The root must be a ConstraintLayout, or this cast throws
                                    // ClassCastException.
                                    return SbpSettingsBankListBinding(view as ConstraintLayout, button, bar, failedView,
                                        recyclerView, searchRecyclerView, toolbar, emptyText)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = binding as SbpSettingsBankListBinding?
        if (views != null) {
            val bar = views.bar
            val button = views.button
            val toolbar = views.toolbar
            val recyclerView = views.recyclerView
            val searchRecyclerView = views.searchRecyclerView
            ViewHelper.setPressLift(toolbar)
            ViewHelper.applyBottomInsets(recyclerView)
            // recyclerView gets its own adapter here; later code reaches it only through the cast
            // in showBankSearchResults.
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = BankEditorListAdapter()
            // The delegation adapter is kept in the field so showBanks can replace its items; it
            // is attached to searchRecyclerView, not recyclerView.
            adapter = AsyncListDifferDelegationAdapter(
                TransferDiffCallback(),
                BankEditorAdapter(presenter.editedBanks) {
                    // Passes the tapped entry's item to the presenter.
                    presenter.onSbpBankInfoClick(it)
                }
            )
            ViewHelper.setDefaultBackground(button)
            ViewHelper.setRippleWithAlpha(bar, 0, 15)
            // Ties the save button to keyboard visibility: GONE while the keyboard shows, VISIBLE
            // once it hides.
            ViewHelper.observeImeVisibility(views.root) {
                views.button.visibility = if (it) View.GONE else View.VISIBLE
            }
            ViewHelper.applyInsetsUpdate(searchRecyclerView, 2131166121, 0, 0, null, 29)
            ViewHelper.setTouchBlocker(searchRecyclerView)
            searchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Because searchRecyclerView holds the field adapter, showBanks updates this list.
            searchRecyclerView.adapter = adapter
            toolbar.addSearchTextListener {
                // A null text becomes an empty string, so the presenter always receives a non-null
                // query.
                presenter.onSbpSearchQueryChanged(it?.toString().orEmpty())
            }
            button.setOnClickListener {
                presenter.saveChanges()
            }
            // The bar's second action only opens the toolbar search field; it does not call the
            // presenter.
            bar.setOnSecondClickListener {
                views.toolbar.setSearchVisibility(true)
            }
            // Tapping the failed-load view asks the presenter to load the bank list again.
            views.failedView.setOnClickListener { presenter.startLoadingBankList() }
        }
    }

    //endregion

    override fun showBanks(banks: List<SbpBankInfo>?) {
        // A null list sets null items. Otherwise the adapter gets a new mutable list, and
        // notifyDataSetChanged then redraws every row.
        adapter?.items = banks?.toMutableList()
        adapter?.notifyDataSetChanged()

        val views = binding as SbpSettingsBankListBinding?
        if (views != null) {
            // Null and empty both count as no banks. For example, an empty list fades emptyText
            // in, while a list of two banks fades it out.
            if (banks.isNullOrEmpty()) {
                ViewHelper.fadeIn(views.emptyText)
            } else {
                ViewHelper.fadeOut(views.emptyText)
            }
        }
    }

    /**
     * The header string always comes first, so null results leave only the header, and three
     * results give four items. The cast throws if recyclerView's adapter is no longer a
     * BankEditorListAdapter.
     */
    override fun showBankSearchResults(results: List<SbpBankInfo>?) {
        val views = binding as SbpSettingsBankListBinding?
        if (views != null) {
            (views.recyclerView.adapter as BankEditorListAdapter)
                .items = (listOf(getString(R.string.banks_popular)) + (results ?: emptyList()))
        }
    }

    /**
     * Viewing state (after a load, a save or setEditing(false)): the toolbar option turns editing
     * on, and search is hidden and cleared. The save button and the overlays are also hidden.
     */
    override fun showError() {
        val views = binding as SbpSettingsBankListBinding?
        if (views != null) {
            with(views.toolbar) {
                setOptionText(getString(R.string.retry))
                setOnOptionEnabled(true)
                // The option switches the list to editing (setEditing(false) comes back here).
                setOnOptionClickListener {
                    presenter.setEditing(true)
                }
                setSearchVisibility(false)
                // editSearch may be null, in which case the safe calls skip clearing the text.
                editSearch?.text?.clear()
            }
            views.button.visibility = View.GONE
            ViewHelper.fadeOut(views.emptyText)
            ViewHelper.fadeIn(views.recyclerView)
            ViewHelper.fadeOut(views.searchRecyclerView)
            // Posted, so focus is cleared on a later main-thread pass, after the search field has
            // been hidden.
            views.toolbar.post { views.toolbar.editSearch?.clearFocus() }
            ViewHelper.hideKeyboard(3, views.recyclerView, false)
        }
    }

    override fun hideProgress() {
        val views = binding as SbpSettingsBankListBinding?
        if (views != null) {
            with(views.toolbar) {
                // The option starts disabled here; in this class, only showError enables it again.
                setOnOptionEnabled(false)
                setOnOptionClickListener {
                    presenter.saveChanges()
                }
                setSearchVisibility(true)
                // Back navigation is set only in this method, so this fragment attaches no nav
                // handler to this toolbar until hideProgress has run.
                setOnNavClickListener {
                    parentFragmentManager.popBackStack()
                }
            }
            ViewHelper.fadeIn(views.button)
            // Focus moves to the search field only after the fade-in ends, so the field is already
            // visible when it takes focus.
            ViewHelper.fadeIn(views.searchRecyclerView, onEnd = {
                views.toolbar.editSearch?.requestFocus()
            })
            ViewHelper.fadeOut(views.recyclerView)
        }
    }

    /**
     * Loading is shown by fading failedView in or out rather than through a separate progress
     * view.
     */
    override fun showLoading(show: Boolean) {
        (binding as SbpSettingsBankListBinding?)?.failedView?.setFadeVisible(show)
    }

    /**
     * Stops the save button's progress and lets the bar work out again which buttons it shows.
     */
    override fun showEmptyState() {
        (binding as SbpSettingsBankListBinding?)?.button?.hideProgress()
        (binding as SbpSettingsBankListBinding?)?.bar?.updateButtonVisibility()
    }

}
