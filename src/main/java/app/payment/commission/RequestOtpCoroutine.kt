/*
 * Submits the pending payment and passes the outcome to the view. Progress is shown, the client
 * phone is read, and the payment is then signed by barcode or created, after which progress is
 * hidden. On success the confirmation is shown with that phone. Invalid-license and restriction
 * errors get their own dialogs, and any other result goes to handleError. View calls run through
 * the main context and are skipped when no view is attached.
 */
package app.payment.commission

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.payment.new_payment_preview.NewPaymentPreviewPresenter
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.enums.RecipientSource

suspend fun NewPaymentPreviewPresenter.requestOtp() {
  val paymentData = paymentData

  showProgressView()

  // The phone is fetched before the payment request, and a null phone reaches the confirmation as
  // an empty string.
  val clientPhone = clientRepository.getClientDetails()?.phone

  // Only barcode-scanned payments are signed against their barcodeId; every other recipient source
  // creates payments instead.
  val paymentResult = when (paymentData.recipientSource) {
    RecipientSource.BARCODE_SCANNER ->
        paymentUseCase.signPayment(
            barcodeId = paymentData.barcodeId,
            payment = paymentData.signPayment
        )
    else ->
        paymentUseCase
            .createPayments(paymentData.signPayment)
  }

  // Progress is hidden before the result is inspected, so both success and failure close it.
  hideProgressView()
  when (paymentResult) {
    is Result.Success<*> -> {
        AppUtils.withMainContext {
            viewState?.let { view ->
                val confirmationData = paymentResult.data as ConfirmationData
                view.showConfirmation(confirmationData, clientPhone.orEmpty())
            }
        }
    }
    is Result.Failure -> {
        val appError = paymentResult.error
        when {
            appError is Error.InvalidLicense -> {
                AppUtils.withMainContext {
                    viewState?.let { view ->
                        // The bank details part is only filled in when the error names a bank
                        val message = context.getString(
                            R.string.new_payment_preview_invalid_license_msg,
                            appError.badBank
                                ?.let { badBank ->
                                    context.getString(R.string.new_payment_preview_invalid_license_msg_badbank, badBank.name, badBank.bic)
                                }
                        )
                        view.showInfoDialog(
                            titleRes = R.string.bank_popup_title_warning,
                            positiveButtonText = R.string.new_payment_preview_invalid_license_btn,
                            messageText = message
                        )
                    }
                }
            }
            appError is Error.Restrictions -> {
                AppUtils.withMainContext {
                    // This dialog takes its title and message from the error itself rather than
                    // from string resources.
                    viewState?.showInfoDialog(
                        positiveButtonText = R.string.login_dialog_button,
                        title = appError.title,
                        messageText = appError.message
                    )
                }
            }
            else -> {
                handleError(paymentResult)
            }
        }
    }
    else -> {
        handleError(paymentResult)
    }
  }
}
