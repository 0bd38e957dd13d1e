package app.bridge

import app.network2.ApiService
import app.payment.api2.PaymentSession

class WithdrawSourceImpl(
    private val service: ApiService,
    private val userIdProvider: PaymentSession
) : WithdrawSource {

    override suspend fun withdraw(walletId: String, address: String, amount: Double): Any {
        // The token is fetched from the session on every call.
        val token = userIdProvider.getToken()
        // Named arguments keep walletId and address, both strings, from being swapped by position.
        return service.createDeposit(
            token = token,
            walletId = walletId,
            address = address,
            amount = amount
        )
    }

}
