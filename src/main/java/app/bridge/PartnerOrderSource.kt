package app.bridge

import com.qualeto.android.domain.entity.crypto.PartnerType

interface PartnerOrderSource {
    /**
     * Amount may be null, and partnerType is forwarded unchanged with the order.
     */
    suspend fun partnerOrder(walletId: String, recipient: String, amount: Double?, currency: String, comment: String, reference: String, partnerType: PartnerType): Any
}
