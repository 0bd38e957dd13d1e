/*
 * Answers CoinLoadCall with whatever the service's refreshSession returns, adding no arguments or
 * handling.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.CryptoAssetDetails
import app.network.ApiService

class CoinLoadDelegate(private val useCase: ApiService) : CoinLoadCall {
    override suspend fun loadCoin(): Result<List<CryptoAssetDetails>> = useCase.refreshSession()
}
