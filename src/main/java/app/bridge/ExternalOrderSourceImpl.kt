/*
 * Checks a sale to a bank account by sending the session token, the order fields and the current
 * time to ApiService.createPayment.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.CryptoRestrictions
import app.network.ApiService
import app.payment.api.PaymentSession
import java.util.Date

class ExternalOrderSourceImpl(private val service: ApiService, private val userIdProvider: PaymentSession) :
    ExternalOrderSource {

    override suspend fun externalOrder(dstAccount: String, network: String, amount: Double?, currency: String, walletId: String?): Result<CryptoRestrictions> {
        val token = userIdProvider.getToken()
        // A new Date is taken on each call, so it marks when this check was sent.
        val date = Date()
        return service.createPayment(intentId = token, dstAccount = dstAccount, network = network, amount = amount, currency = currency, walletId = walletId, date = date)
    }

}
