package com.qualeto.android.feature.common.otp.ui.fragment

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Calls default to one-execution: they reach the attached view once and are not replayed when a
 * new view attaches, so the timer, animation and PIN feedback are not reapplied on recreation.
 * Methods marked add-to-end-single keep only their latest call, which Moxy replays to the new
 * view, so title, button bar, confirm state, PIN length and input type survive it.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface OtpView : BaseMvpView {

    /** Shows the masked phone number in the toolbar title. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPhoneTitle(countryCode: Int, phone: String?)

    /** Re-enables the PIN fields, shows the title and starts the resend timer after a delay. */
    fun showCodeSent(countryCode: Int, phone: String?, timeout: Long)

    /** Disables the inputs and fades out the form container. */
    fun showPinInput()

    /** Hides the countdown and shows the resend label. */
    fun hideTimer()

    /** Cancels the timer, hides the countdown and resend label and resets the PIN view. */
    fun onCodeExpired()

    /** Hides the countdown text and shows the success animation. */
    fun showSuccessAnimation()

    /** Shows or hides the button bar. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setButtonBarVisible(visible: Boolean)

    /** Restarts the resend countdown. */
    fun startResendTimer(millisecondsLeft: Long)

    /** Fades the form container back in. */
    fun hideForm()

    /** Enables or disables the confirm button. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setConfirmEnabled(enabled: Boolean)

    /** Sets the number of PIN fields. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPinLength(length: Int)

    /** Negative feedback on the PIN view; disables its fields afterwards. */
    fun shakePin()

    /** Sets the input type of every PIN field. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPinInputType(inputType: Int)

    /** Hides the success animation and shows the countdown again. */
    fun hideSuccessAnimation()

    /** Fills the PIN view with [text] and shows the button bar; ignored when null. */
    fun setPinText(text: String?)

    /** Positive feedback on the PIN view. */
    fun flashPinSuccess()

    /** Shows an error message given by its string resource id. */
    fun showErrorMessage(message: Int)

    /** Negative feedback on the PIN view after a failed verification; disables its fields afterwards. */
    fun shakePinError()
}
