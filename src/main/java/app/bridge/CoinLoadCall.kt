package app.bridge

import app.crypto.result.Result
import app.crypto.model.CryptoAssetDetails

/**
 * All coins of the service.
 */
interface CoinLoadCall { suspend fun loadCoin(): Result<List<CryptoAssetDetails>> }
