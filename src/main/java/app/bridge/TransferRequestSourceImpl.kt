/*
 * Makes a wallet transfer by sending the PaymentSession token as intentId, together with the
 * transfer details, to ApiService.createSavings. The Double Result returns unchanged.
 */
package app.bridge

import app.crypto.result.Result
import app.network.ApiService
import app.payment.api.PaymentSession

class TransferRequestSourceImpl(
    private val service: ApiService,
    private val userIdProvider: PaymentSession
) : TransferRequestSource {

    override suspend fun transferRequest(
        srcWalletId: String, dstWalletId: String?, dstAddress: String?, srcAmount: Double?, dstAmount: Double?, currencyCode: String, network: String
    ): Result<Double> {
        // The token is read on each invocation. srcAmount maps to fromAmount and dstAmount to
        // amount, as in TransferOrderSourceImpl.
        val token = userIdProvider.getToken()
        // Named arguments keep the five String parameters aligned, and null amounts pass
        // through unchanged.
        return service.createSavings(
            senderWalletId = srcWalletId,
            receiverWalletId = dstWalletId,
            receiverAddress = dstAddress,
            fromAmount = srcAmount,
            amount = dstAmount,
            currency = currencyCode,
            network = network,
            intentId = token
        )
    }

}
