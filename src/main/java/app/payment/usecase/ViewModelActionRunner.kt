package app.payment.usecase

import app.payment.api.RequisitesRepository

class ViewModelActionRunner(
    private val viewModel: RequisitesRepository,
) : ActionRunner {
    /**
     * Completes the payment: the form and its errors are cleared. No result is returned.
     */
    override fun invoke() {
        viewModel.reset()
    }
}
