package app.payment.usecase

import app.payment.api2.PaymentViewModel

class ViewModelActionRunner(
    private val viewModel: PaymentViewModel,
) : Runnable {
    /**
     * Each call forwards straight to the view model, and no result is returned.
     */
    override fun invoke() {
        viewModel.performAction()
    }
}
