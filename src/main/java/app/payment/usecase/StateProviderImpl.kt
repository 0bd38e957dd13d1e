package app.payment.usecase

import app.payment.PaymentData
import app.payment.api2.PaymentViewModel
import To.X_2

class StateProviderImpl(
    private val viewModel: PaymentViewModel,
) : StateProvider {
    /**
     * Returns the view model's holder, and callers read .value themselves.
     */
    override operator fun invoke(): X_2<PaymentData> = viewModel.paymentState()
}
