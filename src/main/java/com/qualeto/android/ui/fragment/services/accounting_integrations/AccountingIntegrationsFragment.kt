/*
 * Shows a list of accounting integrations with a toolbar, an empty-state text and a failure view
 * that retries when tapped. The list uses a delegate adapter with one delegate, which binds each
 * IntegrationEntry to a row showing its title and sends taps to the presenter. The presenter
 * drives the screen through the view methods: it passes items to showIntegrations, switches the
 * empty state, progress and failure view, and asks for one of two navigation transitions to an
 * integration screen.
 */
package com.qualeto.android.ui.fragment.services.accounting_integrations

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.flow.FailedListBinding
import databinding.ItemAccountingIntegrationBinding
import app.ui.store.DelegateAdapter as BindingListDelegate
import app.ui.factory.ListItemDiffCallback
import app.ui.factory.ListItemAdapter
import app.ui.helpers.navigateUp
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.RecyclerViewUtils
import app.ui.helpers.ViewHelper
import app.ui.screen.BaseFragment
import account.integration.IntegrationEntry
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.services.accounting_integrations.AccountingIntegrationsPresenter
import com.qualeto.android.presentation.presenter.services.accounting_integrations.AccountingIntegrationsView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.google.android.material.textview.MaterialTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import moxy.presenter.InjectPresenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class AccountingIntegrationsFragment : BaseFragment<ViewBinding>(), AccountingIntegrationsView {

    /**
     * lateinit: reading it before Moxy binds it throws UninitializedPropertyAccessException. The
     * click handlers below read it only when a tap happens.
     */
    @InjectPresenter
    lateinit var presenter: AccountingIntegrationsPresenter


    /**
     * Looks up the children one after another while id tracks the view being looked up, so a
     * missing view is named in the exception. The NestedScrollView is only checked for being
     * present and is not kept in the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558531, container, false)
        var id = 2131362640
        val failedView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131362640)
        if (failedView != null) {
            id = 2131363262
            if (ViewBindings.findChildViewById<NestedScrollView>(view, 2131363262) != null) {
                id = 2131363530
                val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131363530)
                if (list != null) {
                    id = 2131364081
                    val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                    if (toolbar != null) {
                        id = 2131364127
                        val text = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364127)
                        if (text != null) {
                            // The binding takes its views in a different order from the lookups:
                            // list, text, failedView, toolbar.
                            return FailedListBinding(view as ConstraintLayout, list, text, failedView, toolbar)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FailedListBinding?)?.apply {
            toolbar.apply {
                ViewHelper.setPressLift(this)
                setOnNavClickListener { this@AccountingIntegrationsFragment.navigateUp() }
            }

            list.apply {
                ViewHelper.applyInsetsUpdate(this, null, 0, 0, null, 31)
                RecyclerViewUtils.addDivider(this, R.drawable.shape_item_list_divider, 1)

                // The presenter is read when a row is tapped, not when the adapter is built.
                val onItemClick = { item: IntegrationEntry -> presenter.onIntegrationClicked(item) }
                adapter = ListItemAdapter(ListItemDiffCallback()).apply {
                    delegatesManager.addDelegate(
                        BindingListDelegate<IntegrationEntry, IntegrationEntry, ItemAccountingIntegrationBinding>(
                            { inflater: LayoutInflater, parent: ViewGroup ->
                                ItemAccountingIntegrationBinding.inflate(inflater, parent, false)
                            },
                            { item: IntegrationEntry, _: List<IntegrationEntry>, _: Int -> item is IntegrationEntry },
                            {
                                // The listener is set once for each view holder, but getItem()
                                // runs at tap time, so a recycled holder reports the item it shows
                                // now.
                                itemView.setOnClickListener { onItemClick(getItem()) }
                                // The row shows the integration's name.
                                bind {
                                    // The two known codes get their own string resources; any
                                    // other code, including one added later, falls back to
                                    // direct_title.
                                    itemView.findViewById<MaterialTextView>(R.id.tvTitle).text = when (getItem().code) {
                                        com.qualeto.android.domain.entity.services.integration.IntegrationCode.KONTUR_ELBA -> getString(R.string.integration_kontur_elba)
                                        com.qualeto.android.domain.entity.services.integration.IntegrationCode.MOE_DELO -> getString(R.string.integration_moe_delo)
                                        else -> getString(R.string.direct_title)
                                    }
                                }
                            },
                            { parent: ViewGroup -> LayoutInflater.from(parent.context) }))
                }
            }

            // Tapping the failure view asks the presenter to load again.
            failedView.setOnClickListener { presenter.onRetryClicked() }
        }
    }

    /**
     * The margin, overlay and preloader arguments are not used; only the failure view's progress
     * bar is turned on.
     */
    override fun showProgress(topMarginResId: Int, bottomMarginResId: Int, isOverlay: Boolean, isPreloaderVisible: Boolean) {
        (binding as FailedListBinding?)?.apply {
            failedView?.setVisibleProgressBar(true)
        }
    }

    /** The view's own progress command, shown the same way. */
    override fun showProgress() {
        showProgress(0, 0, false, true)
    }

    /** A failed load shows the failure view, as setContentVisible(true) does. */
    override fun showErrorMessage() {
        setContentVisible(true)
    }

    /**
     * The presenter decides which transition to use; this action slides in from the side and the
     * next one slides in from the top, each with its own action id.
     */
    override fun showIntegrationScreen() {
        navigateWithSlide(ActionOnlyNavDirections(2131363879))
    }

    override fun showIntegrationScreenFromTop() {
        navigateWithSlideTop(ActionOnlyNavDirections(2131363881))
    }


    /**
     * Replaces the adapter's items; nothing happens when there is no binding or the adapter is not
     * a ListItemAdapter.
     */
    override fun showIntegrations(integration: List<IntegrationEntry>) {
        ((binding as FailedListBinding?)?.list?.adapter as? ListItemAdapter)?.setItems(integration)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden empty-state text takes up no layout space.
     */
    override fun setEmptyStateVisible(isVisible: Boolean) {
        (binding as FailedListBinding?)?.apply {
            text?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only the failure view fades in or out here; the list is left as it is.
     */
    override fun setContentVisible(isVisible: Boolean) {
        (binding as FailedListBinding?)?.apply {
            failedView?.setFadeVisible(isVisible)
        }
    }
}
