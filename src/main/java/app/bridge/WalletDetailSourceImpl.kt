package app.bridge

import app.network2.ApiService

class WalletDetailSourceImpl(
    private val service: ApiService
) : WalletDetailSource {

    /**
     * Forwards the email unchanged to confirmEmail, with no format check here.
     */
    override suspend fun loadWalletDetail(email: String): Any = service.confirmEmail(email)

}
