package app.payment.usecase

import app.payment.PaymentData
import To.X_2

/**
 * Exposes the payment state holder, not a snapshot of it.
 */
interface StateProvider {
    operator fun invoke(): X_2<PaymentData>
}
