package app.bridge

import app.network2.ApiService

/**
 * Passes the string unchanged to ApiService.getAccountDetails and adds no other logic.
 */
class AddWalletDelegate(private val useCase: ApiService) : AddWalletCall {
    override suspend fun invoke(t: String): Any = useCase.getAccountDetails(t)
}
