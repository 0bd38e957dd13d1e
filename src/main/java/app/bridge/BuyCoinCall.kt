package app.bridge

import app.crypto.result.Result
import app.crypto.model.CryptoAssetDetails

/**
 * The coins a currency can be exchanged from (isFrom) or to; without a currency, every coin.
 */
interface BuyCoinCall { suspend fun buyCoin(coin: String?, isFrom: Boolean): Result<List<CryptoAssetDetails>> }
