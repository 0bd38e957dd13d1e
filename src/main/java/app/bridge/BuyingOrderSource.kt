package app.bridge

import app.crypto.result.Result
import app.crypto.model.BuyCryptoInfo
import com.qualeto.android.domain.entity.crypto.PartnerType

interface BuyingOrderSource {
    /**
     * Places a buy order for a coin to the client's wallet (walletId) or an external address.
     * Amount is a non-null Double here, unlike the transfer sources where it may be null.
     */
    suspend fun buyOrder(
        currency: String, address: String?, walletId: String?, network: String, amount: Double, partnerType: PartnerType
    ): Result<BuyCryptoInfo>
}
