package app.bridge

import app.network2.ApiService
import app.payment.api2.PaymentSession
import com.qualeto.android.domain.entity.crypto.PartnerType
import java.util.Date

class PartnerOrderSourceImpl(private val service: ApiService, private val userIdProvider: PaymentSession) :
    PartnerOrderSource {

    override suspend fun partnerOrder(walletId: String, recipient: String, amount: Double?, currency: String, comment: String, reference: String, partnerType: PartnerType): Any {
        // The token is taken from the session here, so callers never supply it.
        val token = userIdProvider.getToken()
        // The date is the device clock at call time, taken just after the token, and sent with the
        // request.
        val date = Date()
        return service.createTransfer(
            token = token, walletId = walletId, recipient = recipient, amount = amount,
            currency = currency, comment = comment, reference = reference, partnerType = partnerType,
            date = date
        )
    }

}
