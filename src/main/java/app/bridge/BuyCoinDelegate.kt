/*
 * Answers BuyCoinCall by forwarding the possibly null coin and the isFrom flag unchanged to
 * clearConversation.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.CryptoAssetDetails
import app.network.ApiService

class BuyCoinDelegate(private val useCase: ApiService) : BuyCoinCall {
    override suspend fun buyCoin(coin: String?, isFrom: Boolean): Result<List<CryptoAssetDetails>> = useCase.clearConversation(coin, isFrom)
}
