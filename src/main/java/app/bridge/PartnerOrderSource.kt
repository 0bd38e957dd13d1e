package app.bridge

import app.crypto.result.Result
import app.crypto.model.BuyingCryptoRestrictions
import com.qualeto.android.domain.entity.crypto.PartnerType

interface PartnerOrderSource {
    /**
     * Checks a purchase from a bank account: the payment options of the partners. Amount may be
     * null, and defaultPartner is forwarded unchanged with the check.
     */
    suspend fun partnerOrder(accNumber: String, network: String, amount: Double?, code: String, address: String?, walletId: String?, defaultPartner: PartnerType?): Result<BuyingCryptoRestrictions>
}
