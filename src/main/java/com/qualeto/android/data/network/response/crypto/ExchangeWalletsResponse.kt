/*
 * Describes a debit and credit wallet pair plus whether the two may be swapped, decoded from JSON.
 * It maps them to ExchangeWallets by converting each nested WalletOnCurrencyResponse through its
 * own transform.
 */
package com.qualeto.android.data.network.response.crypto

import app.crypto.model.ExchangeWallets
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ExchangeWalletsResponse(
        @Json(name = "reulst_code") val resultCode: ResultCode,
        @Json(name = "debit_wallet") val debitWallet: WalletsOnCurrencyResponse.WalletOnCurrencyResponse,
        @Json(name = "credit_wallet") val creditWallet: WalletsOnCurrencyResponse.WalletOnCurrencyResponse,
        @Json(name = "can_swap_wallets") val canSwapWallets: Boolean
) : Transformer<ExchangeWallets> {

    /**
     * The result code is parsed but not passed on.
     */
    override fun transform(): ExchangeWallets {
        return ExchangeWallets(
                debitWallet.transform(),
                creditWallet.transform(),
                canSwapWallets
        )
    }
}
