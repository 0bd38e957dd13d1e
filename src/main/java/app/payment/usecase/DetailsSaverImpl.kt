/*
 * Sends the query to the repository's getReceivers and returns its Result of matching receivers.
 */
package app.payment.usecase

import app.payment.api.RequisitesRepository

class DetailsSaverImpl(
    private val viewModel: RequisitesRepository,
) : DetailsSaver {
    /**
     * Plain delegation to the repository.
     */
    override suspend fun saveDetails(query: String) =
        viewModel.getReceivers(query)
}
