/*
 * Holds the wallet list response as Moshi reads it and turns it into app data. transform maps each
 * nested wallet entry field by field into a WalletItem, then pairs that list with the equivalent
 * currency string. resultCode is parsed but not passed on by transform.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.model.WalletItem
import transform.Transformer

/**
 * All three properties are non-null, so a missing or null key fails parsing rather than producing
 * a partial object.
 */
@JsonClass(generateAdapter = true)
data class WalletsResponse(
    @Json(name = "result_code")
    val resultCode: ResultCode,
    @Json(name = "equivalent_currency")
    val equivalentCurrency: String,
    @Json(name = "wallets")
    val wallets: List<WalletResponse>
): Transformer<Pair<String, List<WalletItem>>> {

    @JsonClass(generateAdapter = true)
    data class WalletResponse(
        @Json(name = "wallet_id")
        val walletId: String,
        @Json(name = "icon_url")
        val iconUrl: String,
        @Json(name = "balance")
        val balance: Double,
        @Json(name = "currency")
        val currency: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "group")
        val group: String,
        @Json(name = "group_name")
        val groupName: String,
        @Json(name = "deletable")
        val deletable: Boolean
    ): Transformer<WalletItem> {
        /**
         * Copies all eight fields one to one, with no conversion or validation, so balance stays
         * the Double as received.
         */
        override fun transform(): WalletItem = WalletItem(
            walletId = walletId,
            iconUrl = iconUrl,
            balance = balance,
            currency = currency,
            name = name,
            group = group,
            groupName = groupName,
            deletable = deletable
        )
    }

    /**
     * map keeps the wallet order, and an empty wallets array gives Pair(equivalentCurrency,
     * emptyList()).
     */
    override fun transform(): Pair<String, List<WalletItem>> = Pair(
        equivalentCurrency,
        wallets.map(WalletResponse::transform)
    )
}
