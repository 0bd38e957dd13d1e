/*
 * Drives a card management screen. It inflates a layout, checks that each required child view
 * exists and wraps them in a CardManagementBinding. Taps on the card's items and buttons go to the
 * injected CardManagementPresenter. The presenter answers through the CardManagementView
 * callbacks, which fill in the account title and balance, enable or disable items, swap the block
 * and unblock buttons and navigate to the card state change screen. Every callback reads the
 * binding through a nullable cast, so a call that comes while no binding is held does nothing.
 */
package com.qualeto.android.ui.fragment.card_account.management

import app.flow.CardManagementBinding
import app.format.AppHelper
import app.nav.directions.ToCardBlockAction
import app.ui.helpers.AccountUiUtils
import app.ui.helpers.gone
import app.ui.helpers.navigateWithSlideTop
import app.otp.setBottomScrollListener
import app.ui.helpers.setPressLift
import androidx.viewbinding.ViewBinding
import app.paging.ViewFinder
import app.wallet.fragment.WalletBaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter
import com.qualeto.android.presentation.view.card_account.management.CardManagementView
import com.qualeto.core.ui.widget.GlitchTextView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.item.ItemList
import moxy.presenter.InjectPresenter

/**
 * The type parameter is the general ViewBinding, so every member casts binding to
 * CardManagementBinding before it reaches the named views.
 */
class CardManagementFragment : WalletBaseFragment<androidx.viewbinding.ViewBinding>(), CardManagementView {

    /**
     * Moxy's presenters binder sets this field through CardManagementPresenterField.bind. It is
     * null before that, which is why every listener calls the presenter with a safe call, and a
     * tap that comes first is dropped.
     */
    @InjectPresenter
    @JvmField
    var presenter: CardManagementPresenter? = null

    // Looks up every required child view; fails with the id of the first missing one.
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // attachToRoot is false, so the inflated view is not added to container here; the caller
        // of createViewBinding decides where the returned root goes.
        val view = inflater.inflate(2131558562, container, false)
        // id always holds the view being checked next. When any lookup returns null, control falls
        // out of the nested ifs and the exception below reports exactly that id.
        var id = 2131361932
        // Barriers, guidelines and some plain views are only checked for presence and are never
        // handed to the binding. A layout without them still fails here.
        if (ViewFinder.findChildViewById<Barrier>(view, 2131361932) != null) {
            id = 2131361975
            val secondaryIcon = ViewFinder.findChildViewById<AppCompatImageView>(view, 2131361975)
            if (secondaryIcon != null) {
                id = 2131361976
                val backButton = ViewFinder.findChildViewById<MaterialButton>(view, 2131361976)
                if (backButton != null) {
                    id = 2131361977
                    val primaryIcon = ViewFinder.findChildViewById<AppCompatImageView>(view, 2131361977)
                    if (primaryIcon != null) {
                        id = 2131361994
                        val actionItem = ViewFinder.findChildViewById<ItemList>(view, 2131361994)
                        if (actionItem != null) {
                            id = 2131362219
                            if (ViewFinder.findChildViewById<Guideline>(view, 2131362219) != null) {
                                id = 2131362438
                                if (ViewFinder.findChildViewById<ConstraintLayout>(view, 2131362438) != null) {
                                    id = 2131362481
                                    if (ViewFinder.findChildViewById<View>(view, 2131362481) != null) {
                                        id = 2131362559
                                        if (ViewFinder.findChildViewById<Guideline>(view, 2131362559) != null) {
                                            id = 2131362774
                                            val blockButton = ViewFinder.findChildViewById<IconButton>(view, 2131362774)
                                            if (blockButton != null) {
                                                id = 2131362775
                                                val unblockButton = ViewFinder.findChildViewById<IconButton>(view, 2131362775)
                                                if (unblockButton != null) {
                                                    id = 2131362919
                                                    if (ViewFinder.findChildViewById<Guideline>(view, 2131362919) != null) {
                                                        id = 2131363043
                                                        if (ViewFinder.findChildViewById<AppCompatImageView>(view, 2131363043) != null) {
                                                            id = 2131363305
                                                            val detailsItem = ViewFinder.findChildViewById<ItemList>(view, 2131363305)
                                                            if (detailsItem != null) {
                                                                id = 2131363311
                                                                val limitItem = ViewFinder.findChildViewById<ItemList>(view, 2131363311)
                                                                if (limitItem != null) {
                                                                    id = 2131363313
                                                                    val pinItem = ViewFinder.findChildViewById<ItemList>(view, 2131363313)
                                                                    if (pinItem != null) {
                                                                        id = 2131363315
                                                                        val statusItem = ViewFinder.findChildViewById<ItemList>(view, 2131363315)
                                                                        if (statusItem != null) {
                                                                            id = 2131363316
                                                                            val reissueItem = ViewFinder.findChildViewById<ItemList>(view, 2131363316)
                                                                            if (reissueItem != null) {
                                                                                id = 2131363317
                                                                                val settingsItem = ViewFinder.findChildViewById<ItemList>(view, 2131363317)
                                                                                if (settingsItem != null) {
                                                                                    // The root is cast to ConstraintLayout without a
                                                                                    // check. A layout with another root type throws
                                                                                    // ClassCastException at this point rather than the
                                                                                    // missing-view exception.
                                                                                    val rootView = view as ConstraintLayout
                                                                                    id = 2131363579
                                                                                    val scrollView = ViewFinder.findChildViewById<ScrollView>(view, 2131363579)
                                                                                    if (scrollView != null) {
                                                                                        id = 2131364081
                                                                                        val toolbar = ViewFinder.findChildViewById<HiceToolbar>(view, 2131364081)
                                                                                        if (toolbar != null) {
                                                                                            id = 2131364129
                                                                                            val balanceView = ViewFinder.findChildViewById<GlitchTextView>(view, 2131364129)
                                                                                            if (balanceView != null) {
                                                                                                id = 2131364381
                                                                                                val titleView = ViewFinder.findChildViewById<MaterialTextView>(view, 2131364381)
                                                                                                if (titleView != null) {
                                                                                                    id = 2131364658
                                                                                                    if (ViewFinder.findChildViewById<Barrier>(view, 2131364658) != null) {
                                                                                                        // Reached only when every lookup above has
                                                                                                        // succeeded. Several arguments share a view type
                                                                                                        // (seven ItemList views, two IconButton views, two
                                                                                                        // image views), so their order has to be kept in
                                                                                                        // step with the binding's constructor by hand.
                                                                                                        return CardManagementBinding(
                                                                                                            rootView, secondaryIcon, backButton, primaryIcon,
                                                                                                            actionItem, blockButton, unblockButton, detailsItem,
                                                                                                            limitItem, pinItem, statusItem, reissueItem,
                                                                                                            settingsItem, scrollView, toolbar, balanceView,
                                                                                                            titleView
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
                    }
                }
            }
        }
        // Every failed lookup ends up here. getResourceName turns the numeric id still held in id
        // into a readable resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * The presenter calls this with the account to show. The limit, status, PIN, details, block,
     * unblock and reissue views get their click listeners only here, so until the first call those
     * taps reach no presenter method from this fragment.
     */
    override fun showBankAccount(account: BankAccount) {
        (binding as CardManagementBinding?)?.apply {
            titleView.text = AccountUiUtils.getAccountTitle(account, requireContext())
            val saldo = account.saldo
            // A null saldo passes null and clears the balance text. Otherwise the amount is
            // formatted with the account's own currency code and sign.
            balanceView.setText(if (saldo != null) AppHelper.formatMoney(
                saldo,
                account.currencyCode,
                account.currencySign,
                2,
                56,
                false
            ) else null)
            // Each listener below maps one view to one presenter method. The view does no state
            // checks of its own, so enabling and disabling is left to setBlockEnabled.
            limitItem.setOnClickListener {
                presenter?.onLimitClick()
            }

            statusItem.setOnClickListener {
                presenter?.onStatusClick()
            }

            pinItem.setOnClickListener {
                presenter?.onPinChangeClick()
            }

            detailsItem.setOnClickListener {
                presenter?.onDetailsClick()
            }

            blockButton.setOnClickListener {
                presenter?.onBlockClick()
            }

            unblockButton.setOnClickListener {
                presenter?.onUnBlockClick()
            }
            reissueItem.setOnClickListener {
                presenter?.onReissueClick()
            }

            (binding as CardManagementBinding?)?.let {
                // binding is read again through a second cast. actionItem gets the same
                // onActionClick listener that showUnblockDialog installs, so it answers taps
                // whichever of the two runs first.
                it.actionItem.setOnClickListener {
                    presenter?.onActionClick()
                }
            }
        }
    }

    /**
     * settingsItem's listener is also set by showCardReissue. Whichever of the two the presenter
     * calls last decides whether a tap goes to onMoreClick or onCardReissueClick.
     */
    override fun showSettings() {
        (binding as CardManagementBinding?)?.settingsItem?.setOnClickListener {
            presenter?.onMoreClick()
        }
    }

    /**
     * The binding is read after super.onViewCreated. Only the toolbar's navigation tap is wired
     * here; the item listeners wait for showBankAccount.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as CardManagementBinding?)?.apply {
            root.setPressLift()
            toolbar.setOnNavClickListener {
                // Back navigation is left to the presenter rather than done by the fragment
                // directly.
                presenter?.onBackClick()
            }
            scrollView.setBottomScrollListener()
        }

    }

    /**
     * These three header getters override the base type's accessors. Each returns null while no
     * binding is held.
     */
    override fun getSecondaryButton(): ImageView? = (binding as CardManagementBinding?)?.secondaryIcon

    override fun getPrimaryButton(): ImageView? = (binding as CardManagementBinding?)?.primaryIcon

    override fun getBackButton(): View? = (binding as CardManagementBinding?)?.backButton

    /**
     * Hands the same presenter instance to the base type as a WalletBaseMvpPresenter. It is null
     * until Moxy binds it.
     */
    override fun getWalletPresenter(): WalletBaseMvpPresenter<*>? {
        return presenter
    }

    /**
     * Only actionItem is toggled. Setting isVisible to false makes the view GONE, so it also gives
     * up its layout space.
     */
    override fun setContentVisible(isVisible: Boolean) {
        (binding as CardManagementBinding?)?.actionItem?.isVisible = isVisible
    }

    override fun showCardStateChange(
        phoneNumber: String,
        cardState: CardState,
        otpData: ConfirmationData
    ) {
        // cardState, phoneNumber and otpData are passed unchanged as named arguments of
        // ToCardBlockAction and opened with the slide-from-top navigation helper.
        navigateWithSlideTop(ToCardBlockAction(cardState = cardState, phoneNumber = phoneNumber, otpData = otpData))
    }

    /**
     * When isBlock is true, the limit, status, block, PIN, settings and action views are disabled.
     * detailsItem, unblockButton and reissueItem keep their current state.
     */
    override fun setBlockEnabled(isBlock: Boolean) {
        (binding as CardManagementBinding?)?.apply {
            limitItem.isEnabled = !isBlock
            statusItem.isEnabled = !isBlock
            blockButton.isEnabled = !isBlock
            pinItem.isEnabled = !isBlock
            settingsItem.isEnabled = !isBlock
            actionItem.isEnabled = !isBlock
            // Runs for either value of isBlock. For isBlock = true, blockButton ends up visible
            // but disabled and unblockButton is hidden.
            showBlockDialog()
        }
    }

    override fun showCardReissue() {
        (binding as CardManagementBinding?)?.settingsItem?.setOnClickListener {
            // This replaces any onMoreClick listener that showSettings set on settingsItem, so a
            // later tap goes to onCardReissueClick.
            presenter?.onCardReissueClick()
        }
    }

    /**
     * No method in this fragment makes reissueItem visible again, so once it is hidden it stays
     * hidden for the life of this view.
     */
    override fun showUnblockScreen() {
        (binding as CardManagementBinding?)?.reissueItem?.gone()
    }

    /**
     * This method and showOrderIssue mirror each other. Each shows one of blockButton and
     * unblockButton and hides the other, so after either call exactly one of the two is visible.
     */
    override fun showBlockDialog() {
        (binding as CardManagementBinding?)?.apply {
            blockButton.isVisible = true
            unblockButton.gone()
        }
    }

    override fun showUnblockDialog() {
        (binding as CardManagementBinding?)?.actionItem?.setOnClickListener {
            presenter?.onActionClick()
        }
    }

    override fun showOrderIssue() {
        (binding as CardManagementBinding?)?.apply {
            // The counterpart of showBlockDialog. It leaves only unblockButton visible; its
            // onUnBlockClick listener comes from showBankAccount.
            unblockButton.isVisible = true
            blockButton.gone()
        }
    }
}
