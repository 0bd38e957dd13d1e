package com.qualeto.android.feature.crypto.wallet.main.wallets

import app.format.AppHelper
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.PresenterFactoryLambda as BalanceButtonAction
import app.ui.args.ClickHandler as RestrictionClickListener
import app.ui.screen.BaseFragment
import app.paging.ViewFinder.findChildViewById
import app.dispatch4.ClickDispatcher2 as ActionButtonClickListener
import app.ui.clicks2.ClickRouter as BuyClickListener
import app.listeners.ActionClickListener as PromoClickListener
import app.listeners.SwitchClickListener as SellClickListener
import com.google.android.material.textview.MaterialTextView
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.feature.crypto.wallet.add.WalletResultListener
import com.qualeto.android.feature.crypto.widget.BalanceView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.events.EventsView
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import app.ui.levels.ItemModel
import app.ui.sheet.ItemListBottomSheet as CurrencyPickerSheet
import databinding.FragmentWalletBinding
import app.navigation.actions.ViewAction as PresenterFactory
import moxy.ktx.moxyPresenter
import app.callbacks2.DispatchingCallback as EventClickAction
import app.callbacks2.CallbackDispatcher as ToolbarNavAction
import app.dispatch3.ActionLambda as RefreshAction
import app.payment.requisites.Requisites
import app.payment.requisites.RequisitesAdapter
import app.dispatch5.PresenterFactoryLambda as RetryClickListener
import app.callbacks.ActionDispatcher as CurrencySelectedAction
import app.ui.listener.DispatchingClickListener as SendClickListener
import app.ui.helpers.applySystemInsets as applyWindowInsets
import app.ui.helpers.hide
import app.ui.helpers.ViewHelper.hide
import app.ui.helpers.loadImage
import app.crypto.model.Header as Promo

/**
 * Wallet screen view. Nearly all view access goes through binding?, so those calls do nothing
 * while there is no binding.
 */
class WalletFragment : BaseFragment<FragmentWalletBinding>(), WalletView {

    /**
     * The presenter comes from PresenterFactory, and Moxy keeps it across configuration changes.
     */
    val presenter: WalletPresenter by moxyPresenter { PresenterFactory(15, this).invoke() as WalletPresenter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result listener is registered only when this fragment has a parent. Without one, no
        // listener is set.
        parentFragment?.let {
            it.setFragmentResultListener("WALLET_REQUEST_CODE") { key, bundle -> WalletResultListener(this, 1).invoke(key, bundle) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set only when a binding exists, and each action object receives this
        // fragment.
        binding?.run {
            toolbar.setOnNavClickListener { ToolbarNavAction(13, this@WalletFragment).invoke(it) }
            balance.onBtnClickListener = { BalanceButtonAction(12, this@WalletFragment).invoke() }
            restriction.setOnClickListener(RestrictionClickListener(6, this@WalletFragment))
            sellText.setOnClickListener(SellClickListener(4, this@WalletFragment))
            sendText.setOnClickListener(SendClickListener(5, this@WalletFragment))
            buyText.setOnClickListener(BuyClickListener(9, this@WalletFragment))
            actionButton.setOnClickListener(ActionButtonClickListener(6, this@WalletFragment))
            // A new adapter is created for each view. showPaymentMethods casts it back to
            // RequisitesAdapter.
            rvRequisites.adapter = RequisitesAdapter()
            root.applyWindowInsets()
            // Pull to refresh. showLoading stops the refresh animation.
            swipe.setOnRefreshListener { RefreshAction(18, this@WalletFragment).invoke() }
            failedToLoad.setOnClickListener { RetryClickListener(12, this@WalletFragment).invoke() }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentWalletBinding {
        // Inflated without attaching to group.
        val view = inflater.inflate(2131558750, group, false)
        // id always holds the view id looked up last, so the failure message names the first view
        // that is missing.
        var id = 2131361920
        val balance = findChildViewById(view, 2131361920) as BalanceView?
        if (balance != null) {
            id = 2131362030
            val actionButton = findChildViewById(view, 2131362030) as IconButton?
            if (actionButton != null) {
                id = 2131362441
                val promoContainer = findChildViewById(view, 2131362441) as ConstraintLayout?
                if (promoContainer != null) {
                    id = 2131362450
                    val contentContainer = findChildViewById(view, 2131362450) as ConstraintLayout?
                    if (contentContainer != null) {
                        id = 2131362504
                        // This child must exist but is not kept in the binding.
                        if (findChildViewById<View>(view, 2131362504) != null) {
                            id = 2131362626
                            val events = findChildViewById(view, 2131362626) as EventsView?
                            if (events != null) {
                                id = 2131362640
                                val failedToLoad = findChildViewById(view, 2131362640) as FailedToLoadPageView?
                                if (failedToLoad != null) {
                                    id = 2131363008
                                    val buyIcon = findChildViewById(view, 2131363008) as AppCompatImageView?
                                    if (buyIcon != null) {
                                        id = 2131363042
                                        val promoIcon = findChildViewById(view, 2131363042) as ImageView?
                                        if (promoIcon != null) {
                                            id = 2131363094
                                            val sellIcon = findChildViewById(view, 2131363094) as AppCompatImageView?
                                            if (sellIcon != null) {
                                                id = 2131363114
                                                val sendIcon = findChildViewById(view, 2131363114) as AppCompatImageView?
                                                if (sendIcon != null) {
                                                    id = 2131363460
                                                    val rvRequisites = findChildViewById(view, 2131363460) as RecyclerView?
                                                    if (rvRequisites != null) {
                                                        // The root must be a ConstraintLayout. Otherwise
                                                        // this cast throws ClassCastException instead of the
                                                        // missing-view error.
                                                        val root = view as ConstraintLayout
                                                        id = 2131364081
                                                        val toolbar = findChildViewById(view, 2131364081) as HiceToolbar?
                                                        if (toolbar != null) {
                                                            id = 2131364156
                                                            val buyText = findChildViewById(view, 2131364156) as MaterialTextView?
                                                            if (buyText != null) {
                                                                id = 2131364301
                                                                val promoDescription = findChildViewById(view, 2131364301) as MaterialTextView?
                                                                if (promoDescription != null) {
                                                                    id = 2131364302
                                                                    val promoTitle = findChildViewById(view, 2131364302) as MaterialTextView?
                                                                    if (promoTitle != null) {
                                                                        id = 2131364468
                                                                        val restriction = findChildViewById(view, 2131364468) as MaterialTextView?
                                                                        if (restriction != null) {
                                                                            id = 2131364472
                                                                            val sellText = findChildViewById(view, 2131364472) as MaterialTextView?
                                                                            if (sellText != null) {
                                                                                id = 2131364578
                                                                                val sendText = findChildViewById(view, 2131364578) as MaterialTextView?
                                                                                if (sendText != null) {
                                                                                    id = 2131364632
                                                                                    val swipe = findChildViewById(view, 2131364632) as RefreshHeaderView?
                                                                                    if (swipe != null) {
                                                                                        // Reached only when every required child was found.
                                                                                        return FragmentWalletBinding(
                                                                                            root, balance, actionButton, promoContainer,
                                                                                            contentContainer, events, failedToLoad, buyIcon,
                                                                                            promoIcon, sellIcon, sendIcon, rvRequisites,
                                                                                            toolbar, buyText, promoDescription, promoTitle,
                                                                                            restriction, sellText, sendText, swipe,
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
        // Reached only after a lookup returned null. getResourceName throws if the id has no
        // resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun showCrypto(model: Promo?) {
        binding?.run {
            if (model != null) {
                promoContainer.visibility = View.VISIBLE
                promoTitle.text = model.title
                promoDescription.text = model.description
                // When a promo is shown, the content's top padding becomes 0. The hide branch does
                // not restore it, so it stays 0 once any promo has appeared.
                contentContainer.setPadding(
                    contentContainer.paddingLeft,
                    0,
                    contentContainer.paddingRight,
                    contentContainer.paddingBottom,
                )
                promoContainer.setOnClickListener(PromoClickListener(6, this@WalletFragment, model))
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse.
                promoContainer.setBackgroundColor(Color.parseColor(model.backgroundColor))
                promoIcon.loadImage(model.iconUrl)
            } else {
                // The top padding removed in the branch above is not restored here.
                hide(promoContainer)
            }
        }
    }

    override fun showEvents(model: List<Event>) {
        binding?.run {
            events.events = model
            // The click handler is set again on every update.
            events.onClick = { EventClickAction(12, this@WalletFragment).invoke(it) }
        }
    }

    /**
     * Call only while the view exists. With no binding, the cast to the non-null RequisitesAdapter
     * throws.
     */
    override fun showPaymentMethods(model: List<Requisites>) {
        (binding?.rvRequisites?.adapter as RequisitesAdapter).setItems(model)
    }

    override fun showAmount(amount: Double, currency: String, wallet: String) {
        binding?.balance?.run {
            // Uses the same formatNumber(8, ...) call as the coin balances in the requisite
            // rows.
            setAmount(AppHelper.formatNumber(8, amount))
            setCurrency(currency)
            setWallet(wallet)
        }
    }

    override fun showCryptoList(model: List<ItemModel>) {
        CurrencyPickerSheet.Factory.show(childFragmentManager, model) { CurrencySelectedAction(11, this).invoke(it) }
    }

    /**
     * Once shown, the restriction text stays visible, because nothing in this class hides it
     * again.
     */
    override fun showMessage(message: String?) {
        binding?.restriction?.text = message
        binding?.restriction?.visibility = View.VISIBLE
    }

    /**
     * The address goes into the balance view's restriction description.
     */
    override fun showAddress(address: String?) {
        binding?.balance?.setRestrictionDescription(address)
    }

    /**
     * Buying (setRefreshing), sending (setEmptyVisible) and selling (setButtonsEnabled): text and
     * icon always change enabled state together.
     */
    override fun setRefreshing(enabled: Boolean) {
        binding?.run {
            buyText.isEnabled = enabled
            buyIcon.isEnabled = enabled
        }
    }

    override fun setEmptyVisible(enabled: Boolean) {
        binding?.run {
            sendText.isEnabled = enabled
            sendIcon.isEnabled = enabled
        }
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        binding?.run {
            sellText.isEnabled = enabled
            sellIcon.isEnabled = enabled
        }
    }

    /**
     * The fade and the progress bar both belong to the failedToLoad view.
     */
    override fun setFadeVisible(enabled: Boolean) { binding?.failedToLoad?.setFadeVisible(enabled) }
    override fun setProgressVisible(enabled: Boolean) { binding?.failedToLoad?.setVisibleProgressBar(enabled) }
    /**
     * Only stops the swipe refresh.
     */
    override fun showLoading() { binding?.swipe?.stopRefreshing() }
}
