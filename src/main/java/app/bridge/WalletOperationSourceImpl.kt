package app.bridge

import app.network2.ApiService

class WalletOperationSourceImpl(
    private val service: ApiService
) : WalletOperationSource {

    /**
     * The id goes unchanged to updateProfile, and no result mapping happens here.
     */
    override suspend fun loadWalletOperation(id: String): Any = service.updateProfile(id)

}
