package com.qualeto.android.ui.fragment.card_account.replenishment.c2c

import app.binding.item.BankCardInputBinding
import app.ui.helpers.setGone
import com.qualeto.core.ui.widget.input.BankCardInputView
import com.qualeto.core.ui.widget.input.BankCardInputView.Companion.isLuhnValid as luhnValid
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView

// The card input and the amount form under the names the card-to-card screen and its card input
// listener call them by.

/** The card input's views. */
val BankCardInputView.inputBinding: BankCardInputBinding get() = views

/**
 * The field whose whole text is 5 characters (the expiry, "12/30"): the screen checks it with the
 * 3-character one (the CVC) before going on to the amount, as the input's validateForm does.
 */
val BankCardInputBinding.cardNumberView get() = expiryInput

/** The 3-character field (the CVC). */
val BankCardInputBinding.dueDateView get() = cvcInput

/** The card number field, which takes the focus back for a new transfer. */
val BankCardInputBinding.cardInputFocusable get() = cardNumberInput

/** The bank's logo (setLabelIcon loads it). */
val BankCardInputBinding.labelImageView get() = bankLogo

/** The payment system's label under the number. */
val BankCardInputBinding.labelTextView get() = paymentSystemText

/** The payment system's icon (setPaymentIcon loads it). */
val BankCardInputBinding.brandIcon get() = paymentIcon

/** The bank's logo. */
val BankCardInputBinding.brandLogo get() = bankLogo

/** The whole number's mask is filled. */
fun BankCardInputView.isCardNumberComplete(): Boolean = maskFilled

fun BankCardInputView.setListener(cardInputListener: BankCardInputView.CardInputListener) {
    listener = cardInputListener
}

fun BankCardInputView.setCanActivate(activate: Boolean) {
    canActivate = activate
}

/** This input's masks take the long (Maestro-length) numbers as they are: no mode to switch. */
@Suppress("UNUSED_PARAMETER")
fun BankCardInputView.setIsMaestro(isMaestro: Boolean) {}

/** Where the focus goes from the card's last field (the CVC): down, then forward. */
fun BankCardInputView.setNextFocusIds(downId: Int, forwardId: Int) {
    views.cvcInput.nextFocusDownId = downId
    views.cvcInput.nextFocusForwardId = forwardId
}

fun BankCardInputView.Companion.isLuhnValid(number: String?): Boolean = number.luhnValid()

/** The form's message line (an amount or restriction message) hidden. */
fun ReplenishmentView.hideError() = binding.messageText.setGone()

/** The restrictions shown on the form dropped and its message hidden. */
fun ReplenishmentView.clearErrors() {
    restrictions = null
    blocking = false
    blockingAllowableAmount = null
    hideError()
}
