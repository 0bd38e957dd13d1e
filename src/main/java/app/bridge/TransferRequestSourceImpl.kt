package app.bridge

import app.network2.ApiService
import app.payment.api2.PaymentSession

class TransferRequestSourceImpl(
    private val service: ApiService,
    private val userIdProvider: PaymentSession
) : TransferRequestSource {

    override suspend fun transferRequest(
        walletId: String, recipient: String, currency: String, amount: Double?, fee: Double?, comment: String, reference: String
    ): Any {
        // The token is fetched from the session on each call, not supplied by the caller.
        val token = userIdProvider.getToken()
        // Named arguments keep the five String parameters aligned, and null amount and fee pass
        // through unchanged.
        return service.createSavings(
            walletId = walletId,
            recipient = recipient,
            currency = currency,
            amount = amount,
            fee = fee,
            comment = comment,
            reference = reference,
            token = token
        )
    }

}
