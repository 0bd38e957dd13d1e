package app.bridge

import com.qualeto.android.domain.entity.crypto.PartnerType

interface BuyingOrderSource {
    /**
     * Amount is a non-null Double here, unlike the transfer sources where it may be null.
     */
    suspend fun buyOrder(
        currencyCode: String, walletId: String, targetWalletId: String, comment: String, amount: Double, partnerType: PartnerType
    ): Any
}
