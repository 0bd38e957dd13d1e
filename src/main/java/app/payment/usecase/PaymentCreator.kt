/*
 * Abstraction for saving the current payment, yielding its operation and commission token.
 */
package app.payment.usecase

import app.crypto.result.Result
import app.events.model.CommissionToken
import app.events.model.PaymentOperation

interface PaymentCreator {
    suspend fun createPayment(): Result<Pair<PaymentOperation, CommissionToken>>
}
