package app.payment.usecase

import app.payment.api.RequisitesRepository

/**
 * Validates the payment against the account whose number is currently held in payment state.
 */
class SelectedAccountProvider(
    private val viewModel: RequisitesRepository,
) : CurrentAccountProvider {

    /**
     * Without a chosen account an empty account number is sent, and the server answers with a
     * validation error.
     */
    override suspend fun loadCurrentAccount() =
        viewModel.validatePayment(viewModel.getState().value.sum.accountNumber.orEmpty())
}
