/*
 * Exposes the mutable payment state holder, which callers can both read and write.
 */
package app.payment.usecase

import app.payment.PaymentData
import kotlinx.coroutines.flow.MutableStateFlow

interface StateProvider {
    operator fun invoke(): MutableStateFlow<PaymentData>
}
