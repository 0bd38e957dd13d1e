/*
 * Shows the card top-up screen: a toolbar and five list items, three of which navigate when
 * clicked. createBinding looks up six child views in a fixed order, and onViewCreated wires the
 * listeners. The view callbacks that CardReplenishmentPresenter calls then hide, disable or show
 * single items. Each callback reads the binding through a nullable cast and safe calls, so a call
 * that arrives while no view exists is ignored.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.presentation.presenter.card_account.replenishment.CardReplenishmentPresenter
import com.qualeto.android.presentation.view.card_account.replenishment.ReplenishmentView2 as CardReplenishmentView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.item.ItemList
import app.flow.ReplenishmentBinding
import androidx.navigation.ActionOnlyNavDirections
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateWithSlideTop
import com.qualeto.android.R
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment
import app.ui.helpers.gone
import app.ui.helpers.setPressLift
class CardReplenishmentFragment : BaseFragment<ViewBinding>(), CardReplenishmentView {
    @InjectPresenter
    lateinit var presenter: CardReplenishmentPresenter

    /**
     * Sets only the toolbar's navigation icon from the given type; here this is a plain public
     * method rather than a navigateTo override.
     */
    fun changeNavIconOfScreen(type: NavType) {
        (binding as ReplenishmentBinding?)?.toolbar?.setNavIcon(type)
    }

    override fun showCardToCard() {
        (binding as ReplenishmentBinding?)?.cardToCardBtn?.gone()
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558565, null, false)
        // Id of the view currently looked up, reported if it is missing
        var id = 2131362038
        val actionBtn = ViewBindings.findChildViewById<ItemList>(view, 2131362038)
        // The root is cast as soon as the first child is found, so a layout whose root is not a
        // ConstraintLayout throws ClassCastException here instead of the missing-view error.
        if (actionBtn != null) {
            val root = view as ConstraintLayout
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
            if (toolbar != null) {
                id = 2131364165
                val paymentsMethodList = ViewBindings.findChildViewById<ItemList>(view, 2131364165)
                if (paymentsMethodList != null) {
                    id = 2131364407
                    val cardToCardBtn = ViewBindings.findChildViewById<ItemList>(view, 2131364407)
                    if (cardToCardBtn != null) {
                        id = 2131364408
                        val openDacAction = ViewBindings.findChildViewById<ItemList>(view, 2131364408)
                        if (openDacAction != null) {
                            id = 2131364452
                            val openCacAction = ViewBindings.findChildViewById<ItemList>(view, 2131364452)
                            if (openCacAction != null) {
                                return ReplenishmentBinding(
                                    root,
                                    actionBtn,
                                    toolbar,
                                    paymentsMethodList,
                                    cardToCardBtn,
                                    openDacAction,
                                    openCacAction
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reaching this line means the chain broke at the first missing view. For example, if the
        // card-to-card item is absent, id still holds 2131364407 and its resource name goes into
        // the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun showTopUpOptions() {
        (binding as ReplenishmentBinding?)?.paymentsMethodList?.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ReplenishmentBinding?)?.run {
            toolbar.run {
                setPressLift()
                setOnNavClickListener { navigateUp() }
            }
            // ScreenAction(0) (paymentsMethodList) and PaymentOtpAction(5) (actionBtn: the presenter's
            // transferCurrentCard) are in no file of this version: these two items have no click.
            cardToCardBtn.setOnClickListener {
                // Card-to-card follows the action toward cardsFragment through
                // navigateActionFinallyIfExists, while the other two items open through
                // navigateWithSlideTop.
                navigateActionFinallyIfExists(ActionOnlyNavDirections(R.id.action_cardReplenishmentFragment_to_cardsFragment))
            }
            openDacAction.setOnClickListener { navigateWithSlideTop(ActionOnlyNavDirections(R.id.scan_card)) }
            // This destination is given as a raw number, not an R constant, so renaming resources
            // will not update it.
            openCacAction.setOnClickListener { navigateWithSlideTop(ActionOnlyNavDirections(2131364009)) }
        }

    }

    /**
     * true shows the action item and false sets it to GONE, not INVISIBLE, so while hidden it
     * takes no space in the layout.
     */
    override fun setLoadingVisible(visible: Boolean) {
        (binding as ReplenishmentBinding?)?.actionBtn?.run {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun showC2CScreen() {
        (binding as ReplenishmentBinding?)?.openDacAction?.gone()
    }
}
