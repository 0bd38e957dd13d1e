/*
 * Holds the decoded body of a transfer call, a result code plus an amount, and transform hands
 * callers only that amount.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class TransferResponse(
    @Json(name = "result_code") val resultCode: ResultCode,
    @Json(name = "amount") val amount: Double
) : Transformer<Double> {
    override fun transform() = amount
}
