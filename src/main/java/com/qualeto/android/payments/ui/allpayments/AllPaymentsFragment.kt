/*
 * Builds the all-payments screen and turns taps on its items into navigation. createBinding
 * inflates the layout and looks up each required child view in a fixed order. It returns an
 * AllPaymentsBinding, or throws an error naming the first view that is missing. onViewCreated
 * wires each item to a direction: most go through navigateActionFinallyIfExists and three go
 * through navigateWithSlide. The presenter pushes setContentVisible, which shows or hides
 * contentView. The actionView2 click reads that visibility, so its result depends on the last
 * value the presenter sent.
 */
package com.qualeto.android.payments.ui.allpayments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.item.ItemList
import databinding.AllPaymentsBinding
import app.ui.helpers.setDefaultRipple
import app.ui.helpers.setPressLift
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateWithSlide
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class AllPaymentsFragment : BaseFragment<ViewBinding>(), AllPaymentsView {

    /**
     * Moxy calls the factory lambda only when it has to create the presenter, so Koin is asked for
     * an instance at that point rather than on every view creation.
     */
    val presenter: AllPaymentsPresenter by moxyPresenter { get<AllPaymentsPresenter>() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // The view is inflated with attachToRoot false, so the caller attaches it; its root is
        // later cast to ConstraintLayout.
        val view = inflater.inflate(2131558539, container, false)
        // Id of the view currently looked up; reported if that view is missing.
        var id = 2131361968
        // Each lookup sets id before it runs, so when a lookup fails, return@run leaves the block
        // with id naming that view; when all succeed, the return inside the block exits
        // createBinding itself.
        run {
            val contentView = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = 2131361987
            val actionView9 = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = 2131361989
            val actionView6 = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = 2131361995
            val actionView8 = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = 2131362027
            val actionView3 = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = 2131362083
            val actionView1 = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = 2131362090
            val actionView2 = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = 2131362103
            val actionView7 = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = 2131362126
            val actionView5 = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = 2131362134
            val actionView4 = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = 2131362438
            val statusView = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            // The cast happens before the toolbar lookup, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            val root = view as ConstraintLayout
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id) ?: return@run
            // root is passed in two argument slots, both as the binding root and as a later
            // ConstraintLayout field.
            return AllPaymentsBinding(
                root, contentView, actionView9, actionView6, actionView8, actionView3,
                actionView1, actionView2, actionView7, actionView5, actionView4,
                statusView, root, toolbar
            )
        }
        // This is reached only after a failed lookup; getResourceName throws
        // Resources.NotFoundException if the id is unknown to the resources.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A null binding skips all of the wiring below, leaving every item without a click listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as AllPaymentsBinding?)?.also { binding ->
            binding.headerView.setPressLift()
            binding.statusView.setDefaultRipple()
            binding.toolbar.setOnNavClickListener { navigateBack() }
            binding.actionView1.setOnClickListener {
                navigateActionFinallyIfExists(AllPaymentsFragmentDirections.actionToBetweenAccounts())
            }
            // For example, if the presenter last sent false, contentView is GONE, isVisible is
            // false, and tapping this item does nothing; isVisible checks only this view's own
            // visibility, not its parents'.
            binding.actionView2.setOnClickListener {
                // The setting is read on every click, so a config change takes effect without
                // recreating the screen. When it is disabled the click does nothing.
                // This version keeps no payments config: as on the payments tab, the 1C form is
                // offered while the business account is active (what contentView's visibility shows).
                if (
                    binding.contentView.isVisible
                )
                    navigateActionFinallyIfExists(AllPaymentsFragmentDirections.actionToImportFromFile1c())
            }
            binding.actionView3.setOnClickListener {
                navigateActionFinallyIfExists(AllPaymentsFragmentDirections.actionToFindCompany())
            }
            binding.actionView4.setOnClickListener {
                navigateActionFinallyIfExists(AllPaymentsFragmentDirections.actionToEns())
            }
            // contentView can only be tapped while it is shown, so this direction is reachable
            // only while the presenter reports an active account.
            binding.contentView.setOnClickListener {
                navigateActionFinallyIfExists(AllPaymentsFragmentDirections.actionToScanQr())
            }
            binding.actionView5.setOnClickListener {
                navigateActionFinallyIfExists(AllPaymentsFragmentDirections.actionToPaymentByCardNumber())
            }
            binding.actionView6.setOnClickListener {
                // Another version switches to a taxes tab here; this one has none.
                navigateActionFinallyIfExists(AllPaymentsFragmentDirections.toCounterparties())
            }
            // actionView7, actionView8 and actionView9 use navigateWithSlide, while the other
            // items use navigateActionFinallyIfExists.
            binding.actionView7.setOnClickListener {
                navigateWithSlide(AllPaymentsFragmentDirections.actionToUin())
            }
            binding.actionView8.setOnClickListener {
                // Over the tabs (the activity's graph): the paid wizard pops back to the tabs.
                navigateWithSlide(AllPaymentsFragmentDirections.actionToPay())
            }
            binding.actionView9.setOnClickListener {
                // Over the tabs too: the sent SBP Global form pops back to the tabs.
                navigateWithSlide(AllPaymentsFragmentDirections.actionToSbpTg())
            }
        }
    }

    /**
     * If the binding is null the call is ignored; the AddToEndSingle strategy on AllPaymentsView
     * re-delivers the latest value when a view attaches.
     */
    override fun setContentVisible(visible: Boolean) {
        (binding as AllPaymentsBinding?)?.contentView?.isVisible = visible
    }
}
