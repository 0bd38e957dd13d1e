package app.bridge

import app.network2.ApiService

/**
 * Passes the string unchanged to ApiService.searchDocuments and returns its result.
 */
class WalletListDelegate(private val useCase: ApiService) : WalletListCall {
    override suspend fun invoke(t: String): Any = useCase.searchDocuments(t)
}
