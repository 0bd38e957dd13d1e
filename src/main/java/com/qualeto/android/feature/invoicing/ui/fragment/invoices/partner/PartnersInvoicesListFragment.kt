/*
 * Shows one partner's invoices in a refreshable list and forwards user actions to
 * PartnersInvoicesListPresenter. The presenter comes from Koin with the navigation arguments and
 * drives the screen through the view methods below. The binding is built by hand from required
 * child views. onViewCreated wires pull-to-refresh, retry, back navigation and an adapter whose
 * rows are either a String header or an Invoice.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner

import adapters.bindInvoice
import app.nav.invoice.ToInvoiceFileViewer
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.core.data.entity.ui.enums.DocViewType
import app.dispatch.ProvidersFactory
import app.invoice.list.InvoiceAdapter
import app.invoice.list.InvoiceDiffCallback
import app.ui.helpers.setDefaultRipple
import app.ui.helpers.ViewHelper.setDefaultRipple
import app.ui.helpers.setPressLift
import app.ui.helpers.ViewHelper.setPressLift
import app.ui.screen.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import moxy.ktx.MoxyKtxDelegate
import databinding.ItemInvoiceBinding
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import ui.binding.ItemListSecondaryBinding
import ui.binding.RefreshableListBinding

class PartnersInvoicesListFragment : BaseFragment<RefreshableListBinding>(),
    PartnersInvoicesListView {

    /**
     * Read lazily from the fragment arguments; reading it while arguments are null throws
     * IllegalStateException.
     */
    private val args by NavArgsLazy(BankSearchRequest::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Moxy keys the presenter by this tag, and the Koin factory receives args, so creating the
     * presenter needs the arguments already set.
     */
    val presenter: PartnersInvoicesListPresenter by MoxyKtxDelegate(
        mvpDelegate,
        PartnersInvoicesListPresenter::class.java.name + ".presenter",
        { get<PartnersInvoicesListPresenter> { parametersOf(args) } }
    )

    /**
     * Stops the pull-to-refresh header, and does nothing while the binding is null.
     */
    override fun hideLoading2() {
        binding?.refreshHeader?.stopRefreshing()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): RefreshableListBinding {
        val view = inflater.inflate(2131558651, parent, false)
        // Tracks the view id that is checked, so a missing one can be reported
        var id = 2131362454
        // The lookups run in a fixed order and stop at the first missing view. This first view is
        // only checked for presence and is not kept in the binding. The root must be a
        // ConstraintLayout, or the cast below throws ClassCastException.
        if (ViewBindings.findChildViewById<CoordinatorLayout>(view, 2131362454) != null) {
            id = 2131362640
            val failedLoadView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131362640)
            if (failedLoadView != null) {
                id = 2131363531
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363531)
                if (recyclerView != null) {
                    id = 2131364081
                    val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                    if (toolbar != null) {
                        id = 2131364632
                        val refreshHeader = ViewBindings.findChildViewById<RefreshHeaderView>(view, 2131364632)
                        if (refreshHeader != null) {
                            return RefreshableListBinding(
                                view as ConstraintLayout,
                                failedLoadView,
                                recyclerView,
                                toolbar,
                                refreshHeader
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id holds that missing view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Despite its name, this only fades the failed-to-load view in or out; the presenter passes
     * true after a failed load and false when invoices arrive.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        binding?.failedLoadView?.setFadeVisible(isRefreshing)
    }

    /**
     * Items mix the header String and Invoice rows; if the adapter is not yet set or is not an
     * InvoiceAdapter, the list is dropped.
     */
    override fun showInvoices(items: List<Any>) {
        (binding?.recyclerView?.adapter as? InvoiceAdapter)
            ?.setItems(items)
    }

    /**
     * Shows the failed view's progress bar; the presenter calls this before any load not started
     * by pull-to-refresh.
     */
    override fun showError() {
        binding?.failedLoadView?.setVisibleProgressBar(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            // Pull-to-refresh reloads with isRefresh true, so the presenter skips the progress
            // bar.
            refreshHeader.setOnRefreshListener {
                presenter.loadInvoices(true)
            }

            toolbar.apply {
                setPressLift(toolbar)

                setOnNavClickListener {
                    findNavController().popBackStack()
                }
            }

            // Tapping the failed view retries with isRefresh false, which shows its progress bar
            // first.
            failedLoadView.setOnClickListener {
                presenter.loadInvoices(false)
            }

            with(recyclerView) {
                // A tap on an invoice opens its PDF in the viewer (as DispatchConsumer's kind 11 does),
                // a long tap opens it in the invoice form (app.ui.nav.ActionDispatcher's kind 16).
                val onInvoiceClick: (Invoice) -> Unit = { invoice ->
                    val docData = DocData(null, null, null, invoice.invoiceFile, null, DocViewType.ACCOUNT_INVOICES, false)
                    findNavController().navigate(ToInvoiceFileViewer(docData, invoice))
                }
                val onInvoiceAction: (Invoice) -> Unit = { findNavController().navigate(ToCreateInvoiceArgs(it)) }
                val invoiceAdapter = InvoiceAdapter(InvoiceDiffCallback())
                val delegatesManager = invoiceAdapter.delegates
                // Rows are matched to a delegate by item type: Invoice items use this one and
                // String items the next. The third bindInvoice callback does nothing.
                delegatesManager.addDelegate(
                    adapterDelegateViewBinding<Invoice, Any, ItemInvoiceBinding>(
                        { layoutInflater, group -> ItemInvoiceBinding.inflate(layoutInflater, group, false) }
                    ) { bindInvoice(onInvoiceClick, onInvoiceAction) { _, _ -> } }
                )
                // The first item is the partner's name, a header row.
                delegatesManager.addDelegate(
                    adapterDelegateViewBinding<String, Any, ItemListSecondaryBinding>(
                        { layoutInflater, group -> ProvidersFactory(1).invoke(layoutInflater, group) as ItemListSecondaryBinding }
                    ) { bind { binding.itemList.setTitle(item) } }
                )
                // Assigned only after both delegates are added; showInvoices depends on this being
                // an InvoiceAdapter.
                adapter = invoiceAdapter

                setDefaultRipple(this)
            }
        }
    }
}
