package app.payment.usecase

import app.payment.PaymentData
import app.payment.api2.PaymentViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class StateProviderImpl(
    private val viewModel: PaymentViewModel,
) : StateProvider {
    /**
     * Returns the view model's holder, and callers read .value themselves.
     */
    override operator fun invoke(): MutableStateFlow<PaymentData> = viewModel.paymentState()
}
