/*
 * Shows the invoice list screen as a Moxy view whose presenter comes from Koin. createBinding
 * looks up each child view by resource id and builds the binding, failing fast if one is absent.
 * onViewCreated then wires refresh, retry, toolbar back, the create buttons and the per-row
 * callbacks either to presenter.loadInvoices or to a navigation action. The presenter decides what
 * is shown by calling the InvoicingListView methods below. Each of those methods goes through the
 * nullable binding, so a call that arrives while no view exists does nothing.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices

import invoice.list.InvoiceDiffCallback
import invoice.list.InvoiceListAdapter
import adapters.bindInvoice
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import databinding.ItemInvoiceBinding
import ui.binding.RefreshableListActionsBinding
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.gone
import app.ui.helpers.setPressLift
import app.ui.helpers.setVisibleOrGone
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class InvoicingListFragment : BaseFragment<RefreshableListActionsBinding>(), InvoicingListView {

    /**
     * Koin builds the instance through get(), and moxyPresenter ties it to this fragment's Moxy
     * lifecycle, which calls onFirstViewAttach and attachView on it.
     */
    val presenter: InvoicingListPresenter by moxyPresenter { get() }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): RefreshableListActionsBinding {
        // The view is inflated without attaching it to the parent, and the ids below are then
        // looked up inside that tree in a fixed order.
        val view = inflater.inflate(2131558630, group, false)
        // id is reassigned before each lookup, so when the nesting falls through to the throw it
        // still holds the id of the first view not found. For example, if the RecyclerView lookup
        // returns null, the message names the RecyclerView's resource.
        var id = 2131362014
        val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, id)
        if (primaryButton != null) {
            id = 2131362454
            // This lookup and the second MaterialTextView check only require the views to exist,
            // and neither view is passed to the binding.
            if (ViewBindings.findChildViewById<CoordinatorLayout>(view, id) != null) {
                id = 2131362640
                val failedLoadView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, id)
                if (failedLoadView != null) {
                    id = 2131362737
                    val contentGroup = ViewBindings.findChildViewById<Group>(view, id)
                    if (contentGroup != null) {
                        id = 2131362776
                        val iconButton = ViewBindings.findChildViewById<IconButton>(view, id)
                        if (iconButton != null) {
                            id = 2131363531
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (recyclerView != null) {
                                id = 2131364081
                                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
                                if (toolbar != null) {
                                    id = 2131364255
                                    val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                    if (titleText != null) {
                                        id = 2131364390
                                        if (ViewBindings.findChildViewById<MaterialTextView>(view, id) != null) {
                                            id = 2131364632
                                            val refreshHeader = ViewBindings.findChildViewById<RefreshHeaderView>(view, id)
                                            if (refreshHeader != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // with another root type throws ClassCastException
                                                // here rather than the NullPointerException below.
                                                return RefreshableListActionsBinding(
                                                    view as ConstraintLayout,
                                                    primaryButton,
                                                    failedLoadView,
                                                    contentGroup,
                                                    iconButton,
                                                    recyclerView,
                                                    toolbar,
                                                    titleText,
                                                    refreshHeader
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * With true, the title and primary button are shown while the group and the failed-load view
     * are hidden; false reverses all four.
     */
    override fun showEmptyState(visible: Boolean) {
        binding?.apply {
            titleText.setVisibleOrGone(visible)
            emptyListGroup.setVisibleOrGone(!visible)
            primaryButton.setVisibleOrGone(visible)
            failedLoadView.setVisibleOrGone(!visible)
        }
    }

    /**
     * Forces the group visible and shows the title only for an empty list. The items reach the
     * adapter only when it is an InvoiceListAdapter, so anything sent before onViewCreated sets
     * the adapter is dropped.
     */
    override fun showInvoices(items: List<Invoice>) {
        binding?.apply {
            emptyListGroup.visibility = View.VISIBLE
            titleText.setVisibleOrGone(items.isEmpty())
            (recyclerView.adapter as? InvoiceListAdapter)?.items = items
        }
    }

    override fun hideRefreshing() {
        binding?.refreshHeader?.stopRefreshing()
    }

    override fun setContentFaded(visible: Boolean) {
        binding?.failedLoadView?.setFadeVisible(visible)
    }

    /**
     * The flag only drives the failed-load view's progress bar. True also hides the title, button
     * and group, while false leaves their visibility as earlier calls set it.
     */
    override fun setFailedVisible(visible: Boolean) {
        binding?.apply {
            failedLoadView.setVisibleProgressBar(visible)
            if (visible) {
                titleText.gone()
                primaryButton.gone()
                emptyListGroup.gone()
            }
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        binding?.apply {
            val recyclerView = recyclerView
            // Pull-to-refresh and a tap on the failed-load view both call loadInvoices. Its
            // outcome then calls hideRefreshing, which stops this header.
            refreshHeader.setOnRefreshListener {
                presenter.loadInvoices()
            }
            with(toolbar) {
                setPressLift()
                setOnNavClickListener {
                    activity?.onBackPressed()
                }
            }
            with(primaryButton) {
                setDefaultBackground()
                setOnClickListener {
                    findNavController().navigate(ToCreateInvoice())
                }
            }
            failedLoadView.setOnClickListener { presenter.loadInvoices() }
            iconButton.setOnClickListener {
                findNavController().navigate(ToCreateInvoice())
            }
            // The row callbacks are built here so that they capture this fragment's
            // findNavController, and the row binder receives them only as lambdas.
            val editInvoicePressed: (Invoice) -> Unit = { invoice ->
                findNavController().navigate(ToCreateInvoice(invoice))
            }
            val copyInvoicePressed: (Invoice) -> Unit = { invoice ->
                findNavController().navigate(ToCreateInvoice(invoice))
            }
            val partnerPressed: (String, String) -> Unit = { id, name ->
                findNavController().navigate(ToPartnersInvoicesList(id, name))
            }
            // The adapter diffs items with InvoiceDiffCallback, and its only delegate takes
            // Invoice items and inflates ItemInvoiceBinding for each view holder.
            val invoicesAdapter = InvoiceListAdapter(InvoiceDiffCallback())
            invoicesAdapter.delegates.addDelegate(
                adapterDelegateViewBinding<Invoice, Invoice, ItemInvoiceBinding>(
                    { layoutInflater, parent -> ItemInvoiceBinding.inflate(layoutInflater, parent, false) }
                ) {
                    // In adapterDelegateViewBinding this block runs once for each new view holder,
                    // so bindInvoice sets up that holder with the three callbacks.
                    bindInvoice(editInvoicePressed, copyInvoicePressed, partnerPressed)
                }
            )
            recyclerView.adapter = invoicesAdapter
            recyclerView.setRippleWithAlpha()
        }
    }

}
