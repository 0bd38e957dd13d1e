package com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner

import app.callbacks2.CallbackDispatcher
import app.dispatch3.DefinitionFactory
import app.dispatch3.InputTypeMatcher
import app.dispatch3.ProvidersFactory
import app.dispatch3.TypeCheckPredicate
import app.dispatch3.UtilityHandler
import app.dispatch4.DispatchAction
import app.feature.navargs.DispatchConsumer
import app.invoice.list.InvoiceAdapter
import app.invoice.list.InvoiceDiffCallback
import app.invoice.list.InvoiceInflaterProvider
import app.invoice.list.InvoiceItemInflater
import app.invoice.list.ViewBinder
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
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import moxy.ktx.MoxyKtxDelegate
import ui.binding.RefreshableListBinding

class PartnersInvoicesListFragment : BaseFragment<RefreshableListBinding>(),
    PartnersInvoicesListView {

    /**
     * Navigation arguments are required; a fragment created without them fails on first access to
     * args.
     */
    private val args by NavArgsLazy(BankSearchRequest::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * The tag names this presenter in Moxy's store, so the same instance is returned after the
     * view is recreated.
     */
    val presenter: PartnersInvoicesListPresenter by MoxyKtxDelegate(
        mvpDelegate,
        PartnersInvoicesListPresenter::class.java.name + ".presenter",
        CallbackDispatcher(13, this)
    )

    override fun hideLoading() {
        binding?.refreshHeader?.stopRefreshing()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RefreshableListBinding {
        val view = inflater.inflate(2131558651, parent, false)
        // Tracks the view id that is checked, so a missing one can be reported
        var id = 2131362454
        // Each required child is checked in turn; id always holds the one being checked, so the
        // error names the first missing child.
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
                            // The layout root must be a ConstraintLayout, or this cast throws. The
                            // coordinator is only checked for presence.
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
        // getResourceName throws if the id is not a known resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        binding?.failedLoadView?.setFadeVisible(isRefreshing)
    }

    override fun showInvoices(items: List<Any>) {
        (binding?.recyclerView?.adapter as? InvoiceAdapter)
            ?.setItems(items)
    }

    override fun showError() {
        binding?.failedLoadView?.setVisibleProgressBar(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When binding is null, no listeners or adapter are installed.
        binding?.run {
            // Pull-to-refresh passes true, so the presenter skips showError and the header
            // provides the feedback.
            refreshHeader.setOnRefreshListener {
                presenter.loadInvoices(true)
            }

            toolbar.apply {
                setPressLift(toolbar)

                setOnNavClickListener {
                    findNavController().popBackStack()
                }
            }

            // A tap on the failure view reloads as a non-refresh load, showing its progress state
            // first.
            failedLoadView.setOnClickListener {
                presenter.loadInvoices(false)
            }

            with(recyclerView) {
                val onInvoiceClick = DispatchAction(11, this@PartnersInvoicesListFragment)
                val onInvoiceAction = DispatchConsumer(16, this@PartnersInvoicesListFragment)
                val invoiceAdapter = InvoiceAdapter(InvoiceDiffCallback())
                val delegatesManager = invoiceAdapter.delegatesManager
                // The delegates manager gives view types in the order delegates are added, so
                // reordering changes which type each delegate handles.
                delegatesManager.addDelegate(
                    DslViewBindingListAdapterDelegate(
                        InputTypeMatcher(1),
                        UtilityHandler(3, 1),
                        ProvidersFactory(1),
                        InvoiceInflaterProvider.INSTANCE
                    )
                )
                delegatesManager.addDelegate(
                    DslViewBindingListAdapterDelegate(
                        TypeCheckPredicate(1),
                        DefinitionFactory(3, 2),
                        ViewBinder(0, onInvoiceClick, onInvoiceAction),
                        InvoiceItemInflater.INSTANCE
                    )
                )
                // Assigned only after both delegates are registered, so items are never bound
                // without a matching delegate.
                adapter = invoiceAdapter

                setDefaultRipple(this)
            }
        }
    }
}
