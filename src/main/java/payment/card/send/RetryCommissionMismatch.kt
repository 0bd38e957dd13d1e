/*
 * Asks the presenter to request the commission again for the amount stored in this object.
 */
package payment.card.send

import com.qualeto.android.presentation.presenter.card_payment.by_card_number.PaymentByCardNumberPresenter

class RetryCommissionMismatch(
    private val presenter: PaymentByCardNumberPresenter,
    private val amount: Double,
) {

    suspend fun retry() {
        presenter.requestCommission(amount)
    }
}
