/*
 * Fetches recent counterparties of one type from the repository.
 */
package app.payment.usecase

import app.payment.api.RequisitesRepository

class ItemFetcherImpl(
    private val viewModel: RequisitesRepository,
) : ItemFetcher {
    /**
     * Forwards the type, which may be null, with the fixed arguments 10 and 0.
     */
    override suspend fun fetchItems(type: String?) =
        viewModel.getRecentCounterParties(type, 10, 0)
}
