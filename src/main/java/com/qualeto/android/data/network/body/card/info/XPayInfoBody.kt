package com.qualeto.android.data.network.body.card.info

import com.qualeto.android.data.network.response.card.info.WalletProvider
import mm.g_2
import mm.i_2

/**
 * All three fields are nullable, so an empty object parses with every field null.
 */
@i_2(generateAdapter = true)
data class XPayInfoBody(
    @g_2(name = "device_id")
    val deviceId: String?,

    @g_2(name = "wallet_account_id")
    val walletAccountId: String?,

    @g_2(name = "wallet_provider")
    val walletProvider: WalletProvider?
)
