package app.payment.flow

import app.payment.model.PaymentData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Fun interface, so a lambda returning the state holder can stand in.
 */
fun interface BudgetStateProvider {
    operator fun invoke(): MutableStateFlow<PaymentData>
}
