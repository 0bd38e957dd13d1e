/*
 * Hosts the card-to-card top-up screen as a Moxy view, turning presenter callbacks into changes on
 * the card input, the replenishment block, the action button and the toolbar. User actions go the
 * other way: taps and keyboard changes are forwarded to CardToCardPresenter, and a fragment result
 * registered under TAG is handed back to it. switchMode toggles between two layouts: the button
 * bar, or the replenishment block with its focus order and bottom padding. setButtonBarVisible and
 * adjustScrollPadding manage padding on the card input and a scroll listener that hides the
 * keyboard. The view-bound keyboard listener lives in layoutListener and is cleared again through
 * attach-state callbacks.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment.c2c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.payment.presenter.BasePaymentFragment
import app.ui.cardtocard.CardToCardInputListener
import app.ui.cardtocard.ToWebCardToCard
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.payment.a2c.PaymentSystem
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.CardToCardPresenter
import com.qualeto.android.presentation.view.card_account.replenishment.c2c.CardToCardView
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.entity.CardToCardData
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.input.BankCardInputView
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import app.flow.CardToCardBinding
import moxy.presenter.InjectPresenter
import app.ui.helpers.KeyboardVisibilityListener
import app.ui.helpers.applyStatusBarInsets
import app.ui.helpers.applySystemInsets
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateActionFinallyIfExists
import util.scrollToEnd
import util.setActive
import util.setDrawable
import com.qualeto.android.ui.fragment.card_payment.by_card_number.setCommission
import com.qualeto.android.ui.fragment.card_payment.by_card_number.setMaximumAmount
import com.qualeto.android.ui.fragment.card_payment.by_card_number.setMinimalAmount
import com.qualeto.android.ui.fragment.card_payment.by_card_number.setOnReplenishment

class CardToCardFragment : BasePaymentFragment<CardToCardBinding>(), CardToCardView {
    /**
     * Returns the injected presenter so the base fragment can drive the payment flow through it.
     */
    override val paymentPresenter: BasePaymentPresenter<*>
        get() = presenter

    @InjectPresenter
    internal lateinit var presenter: CardToCardPresenter

    override val replenishmentView: ReplenishmentView?
        get() = binding?.replenishment

    /**
     * This screen has no account row, so the base fragment gets null here.
     */
    override val accountItem: AccountItem?
        get() = null

    private var layoutListener: KeyboardVisibilityListener? = null

    override fun navigateTo(type: NavType) {
        binding?.toolbar?.setNavIcon(type)
    }

    /**
     * Leaves this screen for ToWebCardToCard, carrying the collected transfer data, if that
     * navigation action exists.
     */
    override fun showCardToCardData(cardToCardData: CardToCardData) {
        navigateActionFinallyIfExists(ToWebCardToCard(cardToCardData))
    }

    override fun showPaymentSystem(paymentSystem: PaymentSystem) { }

    /**
     * After the base handling, clears any replenishment error and hides the keyboard on the
     * focused view; with no focused view the keyboard step does nothing.
     */
    override fun showOperation(operation: Operation?) {
        super.showOperation(operation)
        binding?.replenishment?.hideError()
        requireActivity().currentFocus?.hideKeyboard()
    }

    /**
     * A complete card number gets the payment icon and label. Otherwise the label image is
     * cleared, a fixed drawable is set, and the presenter's card-input job is cancelled if one is
     * running.
     */
    override fun showCardInfo(label: String, stubDrawableName: String) {
        binding?.let {
            if (it.cardInput.isCardNumberComplete()) {
                it.cardInput.setPaymentIcon(stubDrawableName)
                it.cardInput.setLabelIcon(label)
            } else {
                binding?.apply {
                    with(cardInput.inputBinding) {
                        labelImageView.setImageDrawable(null)
                        labelTextView.setDrawable(2131231370)
                    }
                    presenter.cardInputJob?.cancel()
                }
            }
        }
    }

    /**
     * Pushes the limits into the replenishment view; a null minimum or maximum is passed on as it
     * is.
     */
    override fun showAmounts(commissionPercent: Double, minAmount: Double?, maxAmount: Double?) {
        replenishmentView?.setCommission(commissionPercent)
        replenishmentView?.setMinimalAmount(minAmount)
        replenishmentView?.setMaximumAmount(maxAmount)
    }

    /**
     * errorTextView receives detailsMessage. detailsTextView shows a fixed string when
     * errorMessage is blank, or a format string filled with errorMessage otherwise.
     */
    override fun showTransferError(errorMessage: String, detailsMessage: String) {
        binding?.apply {
            errorTextView.text = detailsMessage

            detailsTextView.text = if (errorMessage.isBlank()) getString(2132017312)
            else getString(2132019444, errorMessage)
        }
    }

    override fun showAccountSelection() {
        closeScreen()
    }

    /**
     * Installs a fresh input listener and then checks the fields as they are now. If the card
     * number passes the Luhn check and both field texts have the tested lengths, the new listener
     * is told right away that the mask is filled.
     */
    override fun showTransferDetails() {
        binding?.apply {
            cardInput.setListener(CardToCardInputListener(this@CardToCardFragment))

            with(cardInput) {
                val correctCard = inputBinding.cardNumberView.text?.length == 5
                val correctDate = inputBinding.dueDateView.text?.length == 3
                val luhButton = BankCardInputView.isLuhnValid(cardNumber)
                if (luhButton && correctCard && correctDate) {
                    listener?.onMaskFilledChanged(true)
                }
            }
        }
    }

    /**
     * Clears the card number both in the property and in the two text views, then leaves
     * enrollment mode. setButtonBarVisible(false) must come after switchMode(false), which shows
     * the bar, so that the bar ends up hidden.
     */
    override fun showTransferDone() {
        binding?.apply {
            with(cardInput) {
                cardNumber = ""
                inputBinding.cardNumberView.setText("")
                inputBinding.dueDateView.setText("")
                updateCardNumber("", true)
                setIsMaestro(false)
            }
            replenishment.clearErrors()
            switchMode(false)
            setButtonBarVisible(false)
            cardInput.inputBinding.cardInputFocusable.requestFocus()
        }
    }

    /**
     * When the bar is shown and scroll padding is enabled, the padding is adjusted. When padding
     * is disabled, the bottom padding is reset to 0 and the scroll listener is removed, whether or
     * not the bar is visible.
     */
    fun setButtonBarVisible(isVisible: Boolean) {
        binding?.actionButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible && isScrollPaddingEnabled == true) {
            adjustScrollPadding()
        } else if (isScrollPaddingEnabled == false) {
            binding?.apply {
                cardInput.setPadding(cardInput.paddingLeft, cardInput.paddingTop, cardInput.paddingRight, 0)
                scrollContainer.setOnScrollChangeListener(null as View.OnScrollChangeListener?)
            }
        }
    }

    fun setReplenishmentVisible(isVisible: Boolean) {
        binding?.apply {
            hint.visibility = if (isVisible) View.VISIBLE else View.GONE
            replenishment.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Nullable tri-state: the comparisons to true and false in setButtonBarVisible both skip a
     * null value.
     */
    private var isScrollPaddingEnabled: Boolean? = false

    /**
     * true shows the replenishment block and hides the button bar; false does the reverse. The two
     * next-focus ids swap places between the two modes.
     */
    fun switchMode(isEnrollmentMode: Boolean) {
        binding?.apply {
            val cardInput = cardInput
            val enrollment = replenishment

            setButtonBarVisible(!isEnrollmentMode)
            setReplenishmentVisible(isEnrollmentMode)
            enrollment.setActive(isEnrollmentMode)
            cardInput.setCanActivate(isEnrollmentMode)

            if (isEnrollmentMode) {
                enrollment.hideError()
                cardInput.setNextFocusIds(2131363703, 2131362556)
            } else {
                cardInput.setNextFocusIds(2131362556, 2131363703)
            }

            // Posted so that the replenishment block has been measured. For example, a block 300
            // px tall gives the card input 300 px of bottom padding, so its content can scroll
            // above the block.
            if (isEnrollmentMode) {
                enrollment.post {
                    cardInput.setPadding(cardInput.paddingLeft, cardInput.paddingTop, cardInput.paddingRight, enrollment.measuredHeight)
                }
            }
        }
    }

    /**
     * Sets the card input's bottom padding to the dimension value. After layout, that padding is
     * dropped if the space left below the input is smaller than the dimension. Example: container
     * 1000, input 700 high with padding 0 top and 200 bottom leaves 100; with a dimension of 200,
     * the padding goes to 0 and scrolling then hides the keyboard.
     */
    fun adjustScrollPadding() {
        binding?.apply {
            val adjust = cardInput
            val calculatedEnrollmentHeight = resources.getDimensionPixelOffset(2131165276)
            if (calculatedEnrollmentHeight != adjust.paddingBottom) {
                adjust.setPadding(
                    adjust.paddingLeft, adjust.paddingTop, adjust.paddingRight,
                    calculatedEnrollmentHeight
                )
            }
            adjust.post {
                val scrollCandidate = adjust.paddingBottom + adjust.paddingTop + adjust.measuredHeight
                val visible = scrollContainer.measuredHeight - scrollCandidate
                if (visible < calculatedEnrollmentHeight) {
                    adjust.setPadding(adjust.paddingLeft, adjust.paddingTop, adjust.paddingRight, 0)

                    scrollContainer.setOnScrollChangeListener { _, _, _, _, _ ->
                        scrollContainer.hideKeyboard()
                    }
                }
            }
            // Runs right away, before the posted block re-measures.
            scrollContainer.scrollToEnd()
        }
    }


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = CardToCardBinding.inflate(inflater, container, false)

    /**
     * Registered once per fragment instance rather than per view, so results under TAG reach the
     * presenter across view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFragmentResultListener(TAG) { _, result ->
            presenter.onCardToCardResult(result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            toolbar.apply {
                applyStatusBarInsets()
                setOnNavClickListener {
                    presenter.onBackClicked()
                }
            }
            arrowTop.applySystemInsets()
            actionButton.applySystemInsets()
            cardInput.inputBinding.cardInputFocusable.hideKeyboard()
            replenishment.applySystemInsets()
            // The order details are handed over first, so the presenter already has them when the
            // submit call with the card number arrives.
            replenishment.setOnReplenishment {
                // The amount and the card's expiry and CVC at the click, as the hub's send read them
                // (app/bankaccount/DispatchLambda, default branch).
                presenter.takeOrderDetails(replenishment.amount, cardInput.month, cardInput.year, cardInput.cvc)
                presenter.onSubmitterClicked(cardInput.cardNumber)
            }
            // A second kind of click on the action button opens the hint through the presenter.
            actionButton.setOnSecondClickListener {
                presenter.onHintClicked()
            }
            requireContext()

            // The listener reports keyboard opening and closing to the presenter, and it is added
            // as a global layout listener on the view's tree.
            layoutListener = KeyboardVisibilityListener(
                view,
                { presenter.onKeyboardOpen() },
                { presenter.onKeyboardClosed() }
            )

            view.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
            // The layout listener is dropped once the view leaves the window.
            if (view.isAttachedToWindow) {
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        view.removeOnAttachStateChangeListener(this)
                        view.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
                        layoutListener = null
                    }
                })
            } else {
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        view.removeOnAttachStateChangeListener(this)
                        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                            }
                            override fun onViewDetachedFromWindow(v: View) {
                                view.removeOnAttachStateChangeListener(this)
                                view.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
                                layoutListener = null
                            }
                        })
                    }
                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }
    }

    companion object {
        /**
         * Key under which the fragment result is received in onCreate.
         */
        private const val TAG = "WebCardToCardFragment"
    }
}
