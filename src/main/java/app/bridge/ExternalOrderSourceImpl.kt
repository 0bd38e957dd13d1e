package app.bridge

import app.network2.ApiService
import app.payment.api2.PaymentSession
import java.util.Date

class ExternalOrderSourceImpl(private val service: ApiService, private val userIdProvider: PaymentSession) :
    ExternalOrderSource {

    override suspend fun externalOrder(walletId: String, recipient: String, amount: Double?, currency: String, comment: String): Any {
        val token = userIdProvider.getToken()
        // The date is the device clock at call time. It goes to the service with the token read
        // just before.
        val date = Date()
        return service.createPayment(token = token, walletId = walletId, recipient = recipient, amount = amount, currency = currency, comment = comment, date = date)
    }

}
