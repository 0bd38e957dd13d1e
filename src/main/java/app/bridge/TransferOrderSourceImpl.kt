/*
 * Checks a wallet transfer by reading the PaymentSession token and sending it as intentId, with
 * the source and destination details, to ApiService.createLoan. The ExchangeAmount Result returns
 * unchanged.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.ExchangeAmount
import app.network.ApiService
import app.payment.api.PaymentSession

class TransferOrderSourceImpl(
    private val service: ApiService,
    private val userIdProvider: PaymentSession
) : TransferOrderSource {

    override suspend fun transferOrder(
        srcWalletId: String, dstWalletId: String?, dstAddress: String?, srcAmount: Double?, dstAmount: Double?, currencyCode: String, network: String
    ): Result<ExchangeAmount> {
        // The token is read on each invocation before the call. srcAmount becomes fromAmount and
        // dstAmount becomes amount, so the service gets both sides.
        val token = userIdProvider.getToken()
        // Passing the five String parameters by name stops a reordered service signature from
        // swapping them. Null amounts pass through.
        return service.createLoan(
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
