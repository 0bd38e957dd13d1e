/*
 * Request body linking a device and a wallet account to a WalletProvider; every field is nullable,
 * so a partly filled body is valid.
 */
package com.qualeto.android.data.network.body.card.info

import com.qualeto.android.data.network.response.card.info.WalletProvider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XPayInfoBody(
    @Json(name = "device_id")
    val deviceId: String?,

    @Json(name = "wallet_account_id")
    val walletAccountId: String?,

    @Json(name = "wallet_provider")
    val walletProvider: WalletProvider?
)
