/*
 * Chooses between two ApiService calls for the currency list.
 */
package app.bridge

import app.crypto.model.CryptoCurrency
import app.crypto.result.Result
import app.network.ApiService

class OperationListSourceImpl(
    private val service: ApiService
) : OperationListSource {

    override suspend fun loadOperations(): Result<List<CryptoCurrency>> {
        // An empty getRecentSearches list falls back to getProfile's Result. Otherwise
        // getRecentSearches is called a second time and its list is wrapped in Result.Success.
        return service.getRecentSearches().takeIf { it.isEmpty() }
            ?.let { service.getProfile() } ?: Result.Success(service.getRecentSearches())
    }

}
