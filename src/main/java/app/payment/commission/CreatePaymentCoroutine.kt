/*
 * Submits the presenter's paymentData and routes the result to the view. A payment from the
 * barcode scanner is validated with its barcode id, and any other payment is updated. A progress
 * view covers the call. On success an update event is posted and the view goes back. Known error
 * types open OTP entry or show info dialogs, and other results go to handleServerError with the
 * confirm button re-enabled.
 */
package app.payment.commission

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.R
import kotlinx.coroutines.launch
import com.qualeto.android.presentation.presenter.payment.new_payment_preview.NewPaymentPreviewPresenter
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.enums.RecipientSource
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.UpdateEvents

suspend fun NewPaymentPreviewPresenter.createPaymentCoroutine() {
    // Reads paymentData once, so the branch choice and the submitted signPayment come from the
    // same value.
    val data = paymentData
    showProgressView()
    val paymentResult = if (data.recipientSource == RecipientSource.BARCODE_SCANNER) {
        paymentUseCase.validatePayment(
            payment = data.signPayment,
            barcodeId = data.barcodeId
        )
    } else {
        paymentUseCase.updatePayment(payment = data.signPayment)
    }
    // Hidden before the result is inspected, so every branch below starts with the progress view
    // gone.
    hideProgressView()
    when (paymentResult) {
        is Result.Success<*> -> {
            // UpdateEvents is posted only on success.
            EventBus.post(UpdateEvents())
            AppUtils.withMainContext { viewState?.goBack() }
        }
        is Result.Failure -> if (paymentResult.error is Error.InvalidDstAccount) {
            AppUtils.withMainContext { viewState?.openOtp() }
        } else {
            if (paymentResult.error is Error.InvalidProps) {
                val error = paymentResult.error as Error.InvalidProps
                AppUtils.withMainContext {
                    // 2132019461 is the dialog's button text resource
                    viewState?.showInfoDialog(
                        positiveButtonText = 2132019461,
                        title = error.title,
                        messageText = error.message,
                        positiveButtonAction = {
                            scope.launch { computeCommission(this@createPaymentCoroutine) }
                        }
                    )
                }
            } else if (paymentResult.error is Error.InvalidLicense) {
                val error = paymentResult.error as Error.InvalidLicense
                AppUtils.withMainContext {
                    // 2132017828 is the dialog's title resource
                    viewState?.showInfoDialog(
                        titleRes = 2132017828,
                        positiveButtonText = 2132019461,
                        messageText = context.getString(
                            R.string.too_big_amount,
                            if (error.badBank != null) {
                                context.getString(
                                    R.string.known_by,
                                    error.badBank!!.name,
                                    error.badBank!!.bic
                                )
                            } else null
                        )
                    )
                }
            } else {
                // Re-enabling confirm afterward lets the user submit again after the error is
                // shown.
                handleServerError(paymentResult, null)
                AppUtils.withMainContext { viewState?.setConfirmEnabled(true) }
            }
        }
        // Any other result is handled as a server error as well
        else -> {
            handleServerError(paymentResult, null)
            AppUtils.withMainContext { viewState?.setConfirmEnabled(true) }
        }
    }
}
