/*
 * Holds the request body for a commission query: amount, currency, source and destination details,
 * purpose, and channel and type values taken from other types.
 */
package com.qualeto.android.data.network.body.payment.other

import com.qualeto.android.data.network.response.operation.PaymentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and has no default, so any key missing from the JSON is read as null.
 */
@JsonClass(generateAdapter = true)
data class CommissionBody(
    @Json(name = "amount")
    val amount: Double?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "dst_account")
    val dstAccount: String?,
    @Json(name = "dst_bic")
    val dstBic: String?,
    @Json(name = "dst_inn")
    val dstInn: String?,
    @Json(name = "dst_name")
    val dstName: String?,
    @Json(name = "payment_channel")
    val paymentChannel: PaymentChannel?,
    @Json(name = "payment_type")
    val paymentType: PaymentType?,
    @Json(name = "src_account")
    val srcAccount: String?,
    @Json(name = "purpose")
    val purpose: String?,
)
