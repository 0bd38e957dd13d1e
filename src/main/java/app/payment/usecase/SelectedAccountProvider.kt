package app.payment.usecase

import app.payment.api2.PaymentViewModel

/**
 * Loads the account whose number is currently held in payment state.
 */
class SelectedAccountProvider(
    private val viewModel: PaymentViewModel,
) : CurrentAccountProvider {

    /**
     * The account number may be null, and it is passed through as is.
     */
    override suspend fun loadCurrentAccount(): Any? =
        viewModel.loadAccount(viewModel.paymentState().value.sum.accountNumber)
}
