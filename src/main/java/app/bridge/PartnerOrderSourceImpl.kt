/*
 * Checks a purchase from a bank account. The PaymentSession token, the order fields and the
 * current time go to ApiService.createTransfer, and its Result returns unchanged.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.BuyingCryptoRestrictions
import app.network.ApiService
import app.payment.api.PaymentSession
import com.qualeto.android.domain.entity.crypto.PartnerType
import java.util.Date

class PartnerOrderSourceImpl(private val service: ApiService, private val userIdProvider: PaymentSession) :
    PartnerOrderSource {

    override suspend fun partnerOrder(accNumber: String, network: String, amount: Double?, code: String, address: String?, walletId: String?, defaultPartner: PartnerType?): Result<BuyingCryptoRestrictions> {
        val token = userIdProvider.getToken()
        // A new Date is taken on each call.
        val date = Date()
        // The names map accNumber to srcAccount, code to currency and defaultPartner to
        // partnerType. Nulls pass through as they are.
        return service.createTransfer(
            intentId = token, srcAccount = accNumber, network = network, amount = amount,
            currency = code, receiverAddress = address, receiverWalletId = walletId, partnerType = defaultPartner,
            date = date
        )
    }

}
