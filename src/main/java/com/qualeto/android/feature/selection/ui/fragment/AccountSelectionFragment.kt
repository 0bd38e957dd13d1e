/*
 * Shows a list of payment-form categories from which the user picks an account, as the view side
 * of AccountSelectionPresenter. createViewBinding checks the layout's required children.
 * onViewCreated wires the toolbar, the recycler adapter, and the refresh and retry actions to the
 * presenter, which then drives the screen through the callbacks below. Each callback reaches the
 * views through the binding and does nothing when it is null. showAccountOpened hands the chosen
 * account back as a fragment result and leaves.
 */
package com.qualeto.android.feature.selection.ui.fragment

import adapter.LayoutInflaterProvider
import adapter.PaymentFormsAdapter
import adapter.PaymentFormsDiffCallback
import ui.adapters.ItemTypeMatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import employees.BindingFactory
import callbacks.ItemClickCallback
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import app.ui.store.DelegateAdapter
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment
import selectionbinding.AccountSelectionBinding
import selectionadapter.SelectionBlockBinder
import app.ui.binding.ScreenBinding
import app.ui.helpers.navigateUp
import app.ui.helpers.setPressLift
import app.ui.helpers.setTransparentRipple
import app.ui.helpers.setVisibleOrGone
class AccountSelectionFragment : BaseFragment<ViewBinding>(), AccountSelectionView {

    companion object {

        /**
         * Default result key for the chosen account when the navigation arguments carry no key.
         */
        const val ACCOUNT = "ACCOUNT"
        /**
         * Request key under which the result is posted; a listener on the parent fragment manager
         * must register with this same key to receive it.
         */
        const val ACCOUNT_SELECTION = "ACCOUNT_SELECTION"
    }

    private val navArgs by navArgs<AccountSelectionFragmentArgs>()
    /**
     * The presenter gets the navigation arguments and a ScreenFactory resolved from Koin.
     */
    val presenter by moxyPresenter { AccountSelectionPresenter(navArgs, get()) }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_account_selection, container, false)
        // id tracks the last ID looked up, so the exception at the end names the first missing
        // child. The coordinator is required but is not kept in the binding.
        var id = R.id.coordinator
        if (ViewBindings.findChildViewById<CoordinatorLayout>(view, id) != null) {
            id = R.id.failed_to_load_page
            val failedToLoadPage = ViewBindings.findChildViewById<FailedToLoadPageView>(view, id)
            if (failedToLoadPage != null) {
                id = R.id.recycler
                val recycler = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recycler != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
                    if (toolbar != null) {
                        id = R.id.tv_empty
                        val emptyText = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (emptyText != null) {
                            id = R.id.view_refresh_header
                            val refreshHeader = ViewBindings.findChildViewById<RefreshHeaderView>(view, id)
                            if (refreshHeader != null) {
                                return AccountSelectionBinding(
                                    view as ConstraintLayout, failedToLoadPage, recycler, toolbar,
                                    emptyText, refreshHeader
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as AccountSelectionBinding?)?.run {
            val recyclerView = recycler
            with(toolbar) {
                setPressLift()
                setOnNavClickListener {
                    navigateUp()
                }
            }

            with(recyclerView) {
                setTransparentRipple()
                val onItemClick = ItemClickCallback(20, this@AccountSelectionFragment)
                val selectionType = navArgs.selectionType
                val paymentFormsAdapter = PaymentFormsAdapter(PaymentFormsDiffCallback())
                // Only one delegate is registered. It inflates each row through BindingFactory and
                // binds PaymentForms.Category items with SelectionBlockBinder, which receives the
                // click callback and the selection type from the navigation arguments.
                paymentFormsAdapter.delegates.addDelegate(
                    DelegateAdapter<PaymentForms.Category, PaymentForms.Category, ScreenBinding>(
                        { inflater, parent -> BindingFactory(8)(inflater, parent) as ScreenBinding },
                        ItemTypeMatcher(3, 8),
                        SelectionBlockBinder(onItemClick, selectionType),
                        LayoutInflaterProvider
                    )
                )
                adapter = paymentFormsAdapter
            }
            // Pull to refresh reloads through the presenter, which calls showLoading when done to
            // stop the refresh indicator.
            refreshHeader.setOnRefreshListener { presenter.loadForms() }
            // Retry first shows the progress bar on the failure view through finishScreen, then
            // reloads.
            failedToLoadPage.setOnClickListener {
                finishScreen()
                presenter.loadForms()
            }
        }
    }

    override fun showPaymentForms(categories: List<PaymentForms.Category>) {
        (binding as AccountSelectionBinding?)?.run {
            // The empty label appears only when the list has no categories. The list is replaced
            // only if the recycler still holds a PaymentFormsAdapter.
            emptyText.setVisibleOrGone(categories.isEmpty())

            (recycler.adapter as? PaymentFormsAdapter)
                ?.items = categories
        }
    }

    override fun showLoading() {
        (binding as AccountSelectionBinding?)?.run {
            refreshHeader.stopRefreshing()
        }
    }

    override fun finishScreen() {
        (binding as AccountSelectionBinding?)?.run {
            failedToLoadPage.setVisibleProgressBar(true)
        }
    }

    override fun showAccountOpened(account: BankAccount) {
        // For example, with no key in the arguments the account is stored under "ACCOUNT" in the
        // result bundle.
        val key = navArgs.key ?: ACCOUNT
        val result = bundleOf(key to account)
        // The result is posted before navigating up, so the fragment manager keeps it for the
        // listener registered under ACCOUNT_SELECTION even if that listener is not yet active.
        parentFragmentManager.setFragmentResult(ACCOUNT_SELECTION, result)
        navigateUp()
    }

    override fun setProgressVisible(visible: Boolean) {
        (binding as AccountSelectionBinding?)?.run {
            failedToLoadPage.setFadeVisible(visible)
        }
    }

    override fun showMessage(@StringRes id: Int) {
        (binding as AccountSelectionBinding?)?.run {
            toolbar.setTitle(id)
        }
    }
}
