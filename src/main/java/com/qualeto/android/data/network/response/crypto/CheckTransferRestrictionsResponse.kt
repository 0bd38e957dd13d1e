/*
 * Holds the result of a transfer-restriction check read from JSON: result code, amount, hint and
 * commission, all of them required. transform() turns it into an ExchangeAmount.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.model.ExchangeAmount
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CheckTransferRestrictionsResponse(
        @Json(name = "result_code") val resultCode: ResultCode,
        @Json(name = "amount") val amount: Double,
        @Json(name = "hint") val hint: String,
        @Json(name = "commission") val commission: AmountResponse
) : Transformer<ExchangeAmount> {

    /**
     * The arguments are passed by position: amount, hint, and the commission converted through its
     * own transform(). resultCode is not carried over.
     */
    override fun transform(): ExchangeAmount = ExchangeAmount(amount, hint,
            commission.transform())
}
