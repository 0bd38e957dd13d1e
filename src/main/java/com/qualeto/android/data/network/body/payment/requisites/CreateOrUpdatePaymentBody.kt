/*
 * Request body sent to create or update a payment, mapping Kotlin properties to snake_case JSON
 * keys. Only src_account and intent_id are non-null; every other field may be null.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.qualeto.android.data.network.response.event.signature.PaymentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use the matching CreateOrUpdatePaymentBodyJsonAdapter class
 * for this type.
 */
@JsonClass(generateAdapter = true)
data class CreateOrUpdatePaymentBody(
    @Json(name = "src_account")
    val srcAccount: String,
    @Json(name = "amount")
    val amount: Double?,
    @Json(name = "purpose")
    val purpose: String?,
    @Json(name = "dst_name")
    val dstName: String?,
    @Json(name = "dst_inn")
    val dstInn: String?,
    @Json(name = "dst_kpp")
    val dstKpp: String?,
    @Json(name = "dst_bic")
    val dstBic: String?,
    @Json(name = "dst_account")
    val dstAccount: String?,
    @Json(name = "dst_bank_name")
    val dstBankName: String?,
    @Json(name = "dst_bank_cs")
    val dstBankCs: String?,
    @Json(name = "income_type_code")
    val incomeTypeCode: String?,
    @Json(name = "payment_type")
    val paymentType: PaymentType?,
    @Json(name = "intent_id")
    val intentId: String
)
