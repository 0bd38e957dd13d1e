package app.bridge

import app.network2.ApiService
import app.payment.api2.PaymentSession
import com.qualeto.android.domain.entity.crypto.PartnerType

class BuyingOrderSourceImpl(
    private val service: ApiService,
    private val userIdProvider: PaymentSession
) : BuyingOrderSource {

    override suspend fun buyOrder(
        currencyCode: String, walletId: String, targetWalletId: String, comment: String, amount: Double, partnerType: PartnerType
    ): Any {
        // The token comes from the session at call time, so callers never pass it.
        val token = userIdProvider.getToken()
        // Named arguments keep the four String parameters from being swapped if the service
        // signature is reordered.
        return service.createCryptoOrder(
            token = token,
            currencyCode = currencyCode,
            walletId = walletId,
            targetWalletId = targetWalletId,
            comment = comment,
            amount = amount,
            partnerType = partnerType
        )
    }

}
