/*
 * Places buy orders by reading the PaymentSession token and sending it as intentId, together with
 * the buy parameters, to ApiService.createCryptoOrder. The Result comes back unchanged.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.BuyCryptoInfo
import app.network.ApiService
import app.payment.api.PaymentSession
import com.qualeto.android.domain.entity.crypto.PartnerType

class BuyingOrderSourceImpl(
    private val service: ApiService,
    private val userIdProvider: PaymentSession
) : BuyingOrderSource {

    override suspend fun buyOrder(
        currency: String, address: String?, walletId: String?, network: String, amount: Double, partnerType: PartnerType
    ): Result<BuyCryptoInfo> {
        // The token is read from PaymentSession on every call rather than stored.
        val token = userIdProvider.getToken()
        return service.createCryptoOrder(
            intentId = token,
            receiverCurrency = currency,
            receiverAddress = address,
            receiverWalletId = walletId,
            receiverNetwork = network,
            amount = amount,
            partnerType = partnerType
        )
    }

}
