/*
 * Forwards a bank search query to the repository's getBanks and returns its result unchanged.
 */
package app.payment.usecase

import app.payment.api.RequisitesRepository

class DetailsLoaderImpl(
    private val viewModel: RequisitesRepository,
) : DetailsLoader {
    /**
     * Plain delegation to the repository.
     */
    override suspend fun searchBanks(query: String) =
        viewModel.getBanks(query)
}
