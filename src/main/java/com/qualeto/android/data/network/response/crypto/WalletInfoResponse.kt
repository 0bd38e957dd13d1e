/*
 * Holds the decoded wallet-info body and turns it into a WalletInfo, dropping the result code and
 * keeping only each coin's name.
 */
package com.qualeto.android.data.network.response.crypto

import app.crypto.model.WalletInfo
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class WalletInfoResponse(
    @Json(name = "result_code") val resultCode: ResultCode,
    @Json(name = "suggested_name") val suggestedName: String,
    @Json(name = "network") val network: String,
    @Json(name = "currency") val currency: String,
    @Json(name = "balance") val balance: Double,
    @Json(name = "icon_url") val iconUrl: String,
    @Json(name = "coins") val coins: List<Coin>
) : Transformer<WalletInfo> {
    @JsonClass(generateAdapter = true)
    data class Coin(
        @Json(name = "name") val name: String
    )

    /**
     * Coins flatten to their names in the same order, so [{"name":"A"},{"name":"B"}] becomes
     * ["A","B"], and an empty list stays empty.
     */
    override fun transform(): WalletInfo = WalletInfo(
        balance = balance,
        suggestedName = suggestedName,
        network = network,
        currency = currency,
        iconUrl = iconUrl,
        coins = coins.map { it.name }
    )
}
