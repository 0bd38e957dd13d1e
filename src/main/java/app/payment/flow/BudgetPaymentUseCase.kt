package app.payment.flow

import app.crypto.result.Result
import app.events.model.CommissionToken
import app.events.model.PaymentOperation

interface BudgetPaymentUseCase {
    /**
     * Takes no arguments; implementations read their inputs from their own sources.
     */
    suspend operator fun invoke(): Result<Pair<PaymentOperation, CommissionToken>>
}
