/*
 * Declares the response holding a currency's wallets and the networks offered by other wallets,
 * with JSON names fixed by @Json, and maps it to model types. transform turns each wallet into a
 * WalletOnCurrency and each network through its own transform.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.model.WalletOnCurrency
import transform.Transformer

@JsonClass(generateAdapter = true)
data class WalletsOnCurrencyResponse(
    @Json(name = "wallets") val wallets: List<WalletOnCurrencyResponse>,
    @Json(name = "another_wallet_networks") val anotherWalletNetworks: List<NetworkResponse>
) : Transformer<Any> {

    /**
     * Returns a Pair of (wallets, other networks) typed as Any, so callers must cast it to read
     * either list.
     */
    override fun transform(): Any = Pair(
        wallets.map { it.transform() },
        anotherWalletNetworks.map { it.transform() }
    )

    @JsonClass(generateAdapter = true)
    data class WalletOnCurrencyResponse(
        @Json(name = "wallet_id") val walletId: String,
        @Json(name = "name") val name: String,
        @Json(name = "balance") val balance: Double,
        @Json(name = "currency") val currency: String,
        @Json(name = "icon_url") val iconUrl: String,
        @Json(name = "networks") val networks: List<NetworkResponse>
    ) : Transformer<WalletOnCurrency> {

        // Copies the scalar fields unchanged and transforms every network; an empty networks list
        // gives an empty list.
        override fun transform() = WalletOnCurrency(
            balance = balance,
            walletId = walletId,
            name = name,
            currency = currency,
            iconUrl = iconUrl,
            networks = networks.map { it.transform() }
        )
    }
}
