/*
 * Loads payment info for a card number. On success it shows the bank and payment-system icons and
 * the recipient name on the main context, using empty strings for nulls. Any other result goes to
 * handleError.
 */
package payment.card.send

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_payment.by_card_number.PaymentByCardNumberPresenter

suspend fun PaymentByCardNumberPresenter.getBankData(card: String) {
    val paymentInfo = paymentInteractor.loadPaymentInfo(card)
    when (paymentInfo) {
        is Result.Success -> AppUtils.withMainContext {
            val data = paymentInfo.data
            viewState.showPaymentSummary(data.bankIcon.orEmpty(), data.paymentSystemIcon.orEmpty())
            viewState.showRecipientName(data.paymentSystemAlias.orEmpty())
        }
        else -> handleError(paymentInfo)
    }
}
