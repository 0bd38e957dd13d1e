/*
 * Extends the payment-to-beneficiary presenter with a suspend step that picks a backend call by
 * recipient source, hides progress, and maps the result onto view calls wrapped in the main
 * context.
 */
package payment

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.payment.payment_to_beneficiary.PaymentToBeneficiaryPresenter
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.enums.RecipientSource
import app.crypto.result.Result

// Sends the pre-confirmation request for the current transfer and routes the outcome to the view.
suspend fun PaymentToBeneficiaryPresenter.preConfirmRequest() {
    // Only barcode-scanned recipients are checked by barcode id; every other source creates a
    // draft.
    val response = when (transferData.recipientSource) {
        RecipientSource.BARCODE_SCANNER -> dispatchers.checkPayment(transferData.barcodeId, transferData.signPayment)
        else -> dispatchers.createPaymentDraft(transferData.signPayment)
    }
    // Runs before any branch, so progress clears whatever the result.
    hideProgressView()

    when (response) {
        is Result.Success<*> -> {
            AppUtils.withMainContext {
                viewState?.showNoBeneficiary()
            }
        }
        is Result.Failure<*> -> {
            // Binding the error lets later branches read subtype fields through smart casts.
            when (val error = response.error) {
                is Error.InvalidDstAccount -> {
                    AppUtils.withMainContext {
                        // Nulls leave the wording to showAmountError, unlike InvalidProps, which
                        // passes server text.
                        viewState?.showAmountError(title = null, message = null)
                    }
                }
                is Error.InvalidProps -> {
                    AppUtils.withMainContext {
                        viewState?.showAmountError(title = error.title, message = error.message)
                    }
                }
                is Error.InsufficientFunds -> {
                    showInsufficientFunds(error.description)
                    AppUtils.withMainContext {
                        viewState?.showSuccess()
                    }
                }
                else -> {
                    // Unlisted error types share the generic path with no follow-up action.
                    handleServerError(response = response, action = null)
                }
            }
        }
        else -> handleServerError(response = response, action = null)
    }
}
