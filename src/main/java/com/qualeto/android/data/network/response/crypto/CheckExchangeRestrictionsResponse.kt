package com.qualeto.android.data.network.response.crypto

import app.crypto.model.CryptoPrice
import com.qualeto.core.data.entity.network.base.ResultCode
import mm.g_2
import mm.i_2
import transform.Transformer

/**
 * from_amount maps to a non-null Double, so it must be a JSON number and can't be omitted.
 */
@i_2(generateAdapter = true)
data class CheckExchangeRestrictionsResponse(
    @g_2(name = "result_code")
    val resultCode: ResultCode,
    @g_2(name = "from_amount")
    val fromAmount: Double,
    @g_2(name = "exchange_rate_description")
    val exchangeRateDescription: String,
    @g_2(name = "hint")
    val hint: String
) : Transformer<CryptoPrice> {

    /**
     * resultCode is not passed on. fromAmount goes through as is, ahead of the two strings.
     */
    override fun transform(): CryptoPrice {
        return CryptoPrice(fromAmount, exchangeRateDescription, hint)
    }

}
