package app.payment.usecase

import app.payment.api2.PaymentViewModel

class ItemFetcherImpl(
    private val viewModel: PaymentViewModel,
) : ItemFetcher {
    /**
     * Forwards type unchanged, null included, with the fixed arguments 10 and 0.
     */
    override suspend fun invoke(type: String?): Any? =
        viewModel.fetchItems(type, 10, 0)
}
