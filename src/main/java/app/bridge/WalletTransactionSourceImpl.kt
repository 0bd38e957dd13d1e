package app.bridge

import app.network2.ApiService

class WalletTransactionSourceImpl(
    private val service: ApiService
) : WalletTransactionSource {

    /**
     * Forwards phone and pin unchanged, in that order, to sendPinCode.
     */
    override suspend fun loadWalletTransaction(phone: String, pin: String): Any = service.sendPinCode(phone, pin)

}
