/*
 * Holds a restriction-check reply with a nested amount and turns it into CryptoRestrictions.
 */
package com.qualeto.android.data.network.response.crypto

import app.crypto.model.CryptoRestrictions
import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
class CheckRestrictionsResponse(
    @Json(name = "result_code")
    val resultCode: ResultCode,
    @Json(name = "exchange_rate_message")
    val exchangeRateMessage: String,
    @Json(name = "received_amount")
    val receivedAmount: AmountResponse,
    @Json(name = "hint")
    val hint: String
) : Transformer<CryptoRestrictions> {

    override fun transform(): CryptoRestrictions {

        // The nested AmountResponse is first converted by its own transform into the domain
        // Amount.
        val receivedAmountTransform: Amount = receivedAmount.transform()

        // Argument order differs from declaration order: amount, then exchangeRateMessage, then
        // hint; resultCode is not carried over.
        return CryptoRestrictions(receivedAmountTransform, exchangeRateMessage, hint)
    }

}
