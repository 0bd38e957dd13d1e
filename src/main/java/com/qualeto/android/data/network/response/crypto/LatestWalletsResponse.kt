/*
 * Turns a list of recent wallets from the server into RecentWallet domain objects, one per entry
 * and in the same order. Each entry's networks are transformed one by one, and its type is carried
 * across by enum constant name.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.domain.entity.crypto.WalletType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.qualeto.android.domain.entity.crypto.RecentWallet
import transform.Transformer

@JsonClass(generateAdapter = true)
data class LatestWalletsResponse(
    @Json(name = "wallets")
    val wallets: List<LatestWalletResponse>
): Transformer<List<RecentWallet>> {

    @JsonClass(generateAdapter = true)
    data class LatestWalletResponse(
        @Json(name = "wallet_id")
        val walletId: String?,
        @Json(name = "name")
        val name: String,
        @Json(name = "address")
        val address: String?,
        @Json(name = "type")
        val type: WalletTypeResponse,
        @Json(name = "balance")
        val balance: Double?,
        @Json(name = "currency")
        val currency: String?,
        @Json(name = "icon_url")
        val iconUrl: String?,
        @Json(name = "networks")
        val networks: List<NetworkResponse>
    ): Transformer<RecentWallet> {

        /**
         * The type maps by constant name; for example, LATEST picks the WalletType constant named
         * LATEST. first throws NoSuchElementException when WalletType has no constant with that
         * name.
         */
        override fun transform() =
            RecentWallet(
                networkDetailsList = networks.map { it.transform() },
                id = walletId,
                name = name,
                address = address,
                balance = balance,
                type = WalletType.values().first { it.name == type.name },
                currency = currency,
                iconUrl = iconUrl
            )
    }

    /**
     * The JSON strings local, added and latest map to these constants; transform compares the
     * Kotlin names, not the JSON strings.
     */
    enum class WalletTypeResponse {
        @Json(name = "local")
        LOCAL,
        @Json(name = "added")
        ADDED,
        @Json(name = "latest")
        LATEST
    }

    override fun transform() =
            wallets.map { it.transform() }
}
