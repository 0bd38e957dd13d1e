/*
 * Holds an exchange-restriction reply and turns it into a CryptoPrice.
 */
package com.qualeto.android.data.network.response.crypto

import app.crypto.model.CryptoPrice
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CheckExchangeRestrictionsResponse(
    @Json(name = "result_code")
    val resultCode: ResultCode,
    @Json(name = "from_amount")
    val fromAmount: Double,
    @Json(name = "exchange_rate_description")
    val exchangeRateDescription: String,
    @Json(name = "hint")
    val hint: String
) : Transformer<CryptoPrice> {

    override fun transform(): CryptoPrice {
        // Passes fromAmount, exchangeRateDescription and hint by position; resultCode is not part
        // of CryptoPrice and is dropped here.
        return CryptoPrice(fromAmount, exchangeRateDescription, hint)
    }

}
