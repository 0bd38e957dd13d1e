/*
 * Runs the services screen: a two-column grid of services with pull-to-refresh, a failed-to-load
 * page, and a text shown while the account is not opened. The injected ServicesPresenter drives it
 * through the ServicesView callbacks. Each callback that touches views first reads the binding
 * built by inflateBinding and returns early when that binding is null. onViewCreated wires refresh
 * and retry back to loadShowcase, so a reload ends in showServices, which stops the spinner and
 * hands the list to the diffing adapter. Most other callbacks pass a fixed destination to the
 * navigation helpers or toggle one view.
 */
package com.qualeto.android.ui.fragment.services

import app.services.ui.ServiceDiffCallback
import app.services.ui.ServiceListAdapter
import app.services.ui.SoonAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.core.analytics.ExchangeScenario
import com.qualeto.android.core.navigation.entity.NavGraph
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import com.qualeto.android.presentation.presenter.services.ServicesPresenter
import com.qualeto.android.presentation.presenter.services.ServicesView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import databinding.ServicesBinding
import app.navigation2.ActivationOfAccountingAction
import app.navigation2.ForceUpdateAction
import analytics.AnalyticsEvent
import app.ui.helpers.applySystemInsets
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.showSnackbar
import moxy.presenter.InjectPresenter
import com.qualeto.android.feature.home.fragment.ToBlock
import com.qualeto.android.feature.home.fragment.ToImsiBlock
import app.services.ServicesActionHandler
import org.koin.core.component.KoinComponent

/**
 * Implements KoinComponent so that the presenters binder can fetch the presenter's dependencies
 * from Koin through this fragment.
 */
class ServicesFragment : BaseFragment<ViewBinding>(), ServicesView, KoinComponent {

    /**
     * Assigned by the presenters binder's bind step; like any lateinit property, reading it before
     * that throws.
     */
    @InjectPresenter
    lateinit var showcasePresenter: ServicesPresenter

    override fun navigateToApplication() {
        navigateWithSlideTop(ActionOnlyNavDirections(2131364037))
    }

    override fun showAccountActivation() {
        navigateWithSlideTop(ActionOnlyNavDirections(2131363798))
    }

    /**
     * Shows no spinner itself: it passes a ToBlock action scoped to NavGraph.SERVICES to
     * navigateActionFinallyIfExists.
     */
    override fun showLoading() {
        navigateActionFinallyIfExists(ToBlock(NavGraph.SERVICES))
    }

    /**
     * Does the same as showLoading, but with ToImsiBlock in place of ToBlock, for the same graph.
     */
    override fun hideLoading10() {
        navigateActionFinallyIfExists(ToImsiBlock(NavGraph.SERVICES))
    }

    override fun showServices(services: List<Service>) {
        // The nullable cast means a call that arrives while no view exists (binding null) returns
        // without effect; the same guard opens every method here that touches views.
        val binding = binding as ServicesBinding? ?: return
        // Stops pull-to-refresh first. The safe cast on the next line then drops the list silently
        // if no AsyncListDifferDelegationAdapter is attached; otherwise the adapter diffs the new
        // list against the old one with ServiceDiffCallback.
        binding.refreshHeader.stopRefreshing()
        (binding.recyclerView.adapter as? AsyncListDifferDelegationAdapter<Service>)?.setItems(services)
    }

    override fun showEmptyState(visible: Boolean) {
        val binding = binding as ServicesBinding? ?: return
        // Fades the failed-to-load page in or out; its click handler from onViewCreated retries
        // the load.
        binding.failedToLoad.setFadeVisible(visible)
    }

    override fun showMessage(errorText: String) {
        showSnackbar(messageString = errorText)
    }

    override fun setAccountNotOpened(visible: Boolean) {
        val binding = binding as ServicesBinding? ?: return
        // GONE rather than INVISIBLE, so the hidden text takes no layout space.
        binding.emptyText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showContractTerms() = navigateWithSlideTop(ActionOnlyNavDirections(2131364036))

    override fun showServiceDialog() = navigateWithSlideTop(ActionOnlyNavDirections(2131363803))

    override fun showAccountOpening() {
        // getString needs an attached context, so the text is resolved here and passed into
        // ForceUpdateAction as its description.
        val description = getString(2132018057)
        navigateWithSlideTop(ForceUpdateAction(description))
    }

    override fun showServiceDetails() {
        navigateWithSlideTop(ActionOnlyNavDirections(2131364035))
    }

    override fun showApplicationForm(form: ApplicationForm) {
        navigateWithSlideTop(ActivationOfAccountingAction(form))
    }

    override fun hideEmptyMessage() {
        val binding = binding as ServicesBinding? ?: return
        // Only ends the refresh animation; no other view is touched.
        binding.refreshHeader.stopRefreshing()
    }

    /**
     * The exchange scenario is written to the tracker's shared holder before any event is sent or
     * any navigation starts, so anything reading that holder afterwards sees SERVICES.
     */
    override fun showAccountOpeningPrompt() {
        val analyticsTracker = showcasePresenter.analyticsTracker
        analyticsTracker.exchangeScenarioHolder.scenario = ExchangeScenario.SERVICES
        val analytics = analyticsTracker.analytics
        // The source event goes through logEvent and the open event through reportEvent: two
        // separate calls on the same analytics object.
        analytics.logEvent(AnalyticsEvent.Exchange.Source("Services.exchange"))
        analytics.reportEvent(AnalyticsEvent.Exchange.Open())
        navigateWithSlideTop(ActionOnlyNavDirections(2131364033))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToRoot is false because the fragment attaches the returned root to the container
        // itself.
        val root = inflater.inflate(2131558628, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = 2131362640
        val failedToLoad = ViewBindings.findChildViewById<FailedToLoadPageView>(root, 2131362640)
        if (failedToLoad != null) {
            id = 2131363550
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131363550)
            if (recyclerView != null) {
                id = 2131363572
                // The scroll view must exist but is not kept in the binding.
                if (ViewBindings.findChildViewById<NestedScrollView>(root, 2131363572) != null) {
                    id = 2131364479
                    val emptyText = ViewBindings.findChildViewById<MaterialTextView>(root, 2131364479)
                    if (emptyText != null) {
                        id = 2131364637
                        val refreshHeader = ViewBindings.findChildViewById<RefreshHeaderView>(root, 2131364637)
                        if (refreshHeader != null) {
                            // The root cast throws ClassCastException if the layout's root is not
                            // a CoordinatorLayout.
                            return ServicesBinding(root as CoordinatorLayout, failedToLoad, recyclerView, emptyText, refreshHeader)
                        }
                    }
                }
            }
        }
        // id holds the last lookup attempted. For example, if failedToLoad and recyclerView are
        // found but the scroll view is not, the scroll view's resource name goes into the message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as ServicesBinding? ?: return
        val recyclerView = binding.recyclerView
        val refreshHeader = binding.refreshHeader
        binding.root.applySystemInsets(0, 3)
        // Pull-to-refresh and a tap on the failed-to-load page both reload through the same
        // presenter call.
        refreshHeader.setOnRefreshListener {
            showcasePresenter.loadShowcase()
        }
        refreshHeader.visibility = View.VISIBLE
        binding.failedToLoad.setOnClickListener { showcasePresenter.loadShowcase() }
        // Two spans per row; SpanSizeLookup widens some items to fill both.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager = layoutManager
        val span = recyclerView.layoutManager as? GridLayoutManager
        // The lookup reads the adapter only at layout time, so the adapter can be assigned after
        // it. The safe cast cannot miss here, because the manager was set on the line above.
        span?.spanSizeLookup = SpanSizeLookup(recyclerView)
        // The adapter chooses one of the two delegates for each item; clicks from service items go
        // to a ServicesActionHandler built with this fragment.
        recyclerView.adapter = AsyncListDifferDelegationAdapter(
	        ServiceDiffCallback(),
	        SoonAdapter(),
	        ServiceListAdapter(
		        clickListener = ServicesActionHandler(this, 1)
	        )
        )
    }

    /**
     * Sizes grid cells from the current adapter items: a Service.ForceUpdateService fills both
     * columns, and any other item fills one. With items [ForceUpdateService, A, B], the first row
     * holds the wide item and A and B share the second row.
     */
    private class SpanSizeLookup(private val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // The hard cast expects the adapter set in onViewCreated and throws otherwise;
            // position must index the adapter's current item list.
            val itemType = (recyclerView.adapter as AsyncListDifferDelegationAdapter<*>).items[position]
            return if (itemType is Service.ForceUpdateService) 2 else 1
        }
    }

    override fun showCancelDialog() {
    	navigateWithSlideTop(ActionOnlyNavDirections(2131363795))
    }

    override fun dismissDialog() {
        val binding = binding as ServicesBinding? ?: return
        // Makes the failed-to-load page visible directly, without the fade that showEmptyState
        // uses.
        binding.failedToLoad.visibility = View.VISIBLE
    }

}
