package app.bridge

import app.network2.ApiService
import app.payment.api2.PaymentSession

class TransferOrderSourceImpl(
    private val service: ApiService,
    private val userIdProvider: PaymentSession
) : TransferOrderSource {

    override suspend fun transferOrder(
        walletId: String, recipient: String, currency: String, amount: Double?, fee: Double?, comment: String, reference: String
    ): Any {
        // The session token is added here, so callers never handle it.
        val token = userIdProvider.getToken()
        // Passing the five String parameters by name stops a reordered service signature from
        // swapping them. Null amount and fee pass through.
        return service.createLoan(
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
