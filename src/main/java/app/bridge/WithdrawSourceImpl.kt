/*
 * Sells a coin by reading the PaymentSession token and sending it as intentId, with network,
 * wallet and amount, to ApiService.createDeposit. The Result pairs a String with the
 * CryptoOperation.
 */
package app.bridge

import app.crypto.result.Result
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import app.network.ApiService
import app.payment.api.PaymentSession

class WithdrawSourceImpl(
    private val service: ApiService,
    private val userIdProvider: PaymentSession
) : WithdrawSource {

    override suspend fun withdraw(network: String, walletId: String?, amount: Double): Result<Pair<String, CryptoOperation>> {
        // The token is read on each call, and a null walletId is passed on as it is.
        val token = userIdProvider.getToken()
        // Named arguments keep network and walletId, both strings, from being swapped by position.
        return service.createDeposit(
            intentId = token,
            network = network,
            walletId = walletId,
            amount = amount
        )
    }

}
