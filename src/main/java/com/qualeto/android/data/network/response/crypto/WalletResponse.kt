/*
 * Holds a decoded wallet body with its coins and converts it into a Wallet2, copying every field
 * except the result code. Each coin can also convert itself into a Wallet2.Coin.
 */
package com.qualeto.android.data.network.response.crypto

import app.crypto.model.Wallet2
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class WalletResponse(
    @Json(name = "result_code") val resultCode: ResultCode,
    @Json(name = "wallet_id") val walletId: String,
    @Json(name = "icon_url") val iconUrl: String,
    @Json(name = "balance") val balance: Double,
    @Json(name = "name") val name: String,
    @Json(name = "currency") val currency: String,
    @Json(name = "coins") val coins: List<Coin>
) : Transformer<Wallet2> {
    /**
     * Its transform copies all five fields one to one, with no conversion of balance or
     * equivalent.
     */
    @JsonClass(generateAdapter = true)
    data class Coin(
        @Json(name = "currency") val currency: String,
        @Json(name = "balance") val balance: Double,
        @Json(name = "equivalent") val equivalent: Double,
        @Json(name = "icon_url") val iconUrl: String,
        @Json(name = "name") val name: String
    ) : Transformer<Wallet2.Coin> {
        override fun transform(): Wallet2.Coin = Wallet2.Coin(
            currency = currency,
            balance = balance,
            equivalent = equivalent,
            iconUrl = iconUrl,
            name = name
        )
    }

    /**
     * Each coin is rebuilt field by field with the same five values Coin.transform copies, and the
     * mapped list is copied into an ArrayList in source order. An empty coins list yields an empty
     * ArrayList.
     */
    override fun transform(): Wallet2 = Wallet2(
        balance = balance,
        walletId = walletId,
        iconUrl = iconUrl,
        name = name,
        currency = currency,
        coins = ArrayList(coins.map {
            Wallet2.Coin(
                currency = it.currency,
                balance = it.balance,
                equivalent = it.equivalent,
                iconUrl = it.iconUrl,
                name = it.name
            )
        })
    )
}
