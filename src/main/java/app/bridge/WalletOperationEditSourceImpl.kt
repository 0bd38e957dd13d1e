package app.bridge

import app.network2.ApiService

class WalletOperationEditSourceImpl(
    private val service: ApiService
) : WalletOperationEditSource {

    /**
     * The id is forwarded unchanged to unlockAccount, with no validation here.
     */
    override suspend fun editWalletOperation(id: String): Any = service.unlockAccount(id)

}
