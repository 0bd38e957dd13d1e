package app.payment.flow

import app.payment.model.PaymentData
import To.X_2

/**
 * Fun interface, so a lambda returning the state holder can stand in.
 */
fun interface BudgetStateProvider {
    operator fun invoke(): X_2<PaymentData>
}
