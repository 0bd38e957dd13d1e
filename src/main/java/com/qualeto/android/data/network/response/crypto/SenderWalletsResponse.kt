/*
 * Wraps the wallets JSON list; transform converts each wallet and pairs the result with an empty
 * list as the second element.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class SenderWalletsResponse(
    @Json(name = "wallets")
    val wallets: List<WalletsOnCurrencyResponse.WalletOnCurrencyResponse>
) : Transformer<Pair<List<*>, List<*>>> {
    override fun transform() =
        wallets.map { it.transform() } to emptyList<Nothing>()
}
