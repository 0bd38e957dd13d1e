/*
 * Declares the Moxy view for the payment OTP screen on top of OtpView, adding payment dialogs and
 * close and success commands. Most default methods give OtpView calls the presenter's own command
 * names. showErrorMessage, showError and the helper build dialogs from fixed or optional
 * arguments.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Commands run once on the attached view and are not replayed after it reattaches, unless a method
 * picks another strategy.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface PaymentOtpView : OtpView {

    /**
     * Kept in the view state and replayed on reattach, replacing any earlier command with the same
     * tag.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun showErrorDialog(
        titleRes: Int,
        messageRes: Int,
        messageFormatArg: String?,
        iconRes: Int?
    )
    fun closePaymentScreen()
    fun onSignSuccess()
    fun showPaymentLoading()

    // The presenter's names for the OTP screen's commands.
    fun codeCheckingInProgress() = showPaymentLoading()
    fun setButtonConfirmAvailability(isAvailable: Boolean) = setConfirmEnabled(isAvailable)
    fun codeExpired() = onCodeExpired()
    fun wrongCodeExceeded() = shakePinError()
    /** After a failed attempt: true makes the code confirmable again. */
    fun setLoading(isLoading: Boolean) = setConfirmEnabled(isLoading)
    fun showOtpInput() = showPinInput()
    fun hideOtpProgress() = hideSuccessAnimation()
    fun closeScreen3() = closePaymentScreen()
    fun showLoading2() = closePaymentScreen()
    fun showErrorMessage(resId: Int, errorHint: String? = null) =
        showErrorDialog(2132018596, resId, errorHint, 2132018600)
    fun showDialog(message: String?, title: String?, buttonNameRes: Int) =
        showInfoDialog(title = title, messageText = message, positiveButtonText = buttonNameRes)
    fun showError(
        titleRes: Int? = null,
        msgRes: Int? = null,
        positiveRes: Int? = null,
        titleStr: String? = null,
        msgStr: String? = null,
        onPositiveClick: (() -> Unit)? = null,
    ) = showInfoDialog(
        titleRes = titleRes, messageRes = msgRes, positiveButtonText = positiveRes,
        title = titleStr, messageText = msgStr, positiveButtonAction = onPositiveClick,
    )

    object PaymentOtpViewHelper {
        fun showErrorMessage(
            view: PaymentOtpView,
            titleRes: Int,
            titleStr: String? = null
        ) {
            view.showErrorDialog(
                2132018596,
                titleRes,
                titleStr,
                2132018600
            )
        }
    }
}
