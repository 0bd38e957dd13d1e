/*
 * Describes a payment with source and destination party details plus tax_* fields, serialized by
 * Moshi under the snake_case key in each @Json annotation. Every one of the 25 properties is
 * nullable, so a caller can leave any of them null. for_third_person is the only Boolean and
 * amount the only Double; the other 23 are strings.
 */
package com.qualeto.android.data.network.body.payment.budget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Declaration order, not JSON key order, drives positional constructor calls and the componentN
 * functions of this data class, so moving a property can silently shift unnamed arguments.
 */
@JsonClass(generateAdapter = true)
data class CreateOrUpdatePaymentBody(
    @Json(name = "amount") val amount: Double?,
    @Json(name = "document_type") val documentType: String?,
    @Json(name = "dst_account") val dstAccount: String?,
    @Json(name = "dst_bank_cs") val dstBankCs: String?,
    @Json(name = "dst_bank_name") val dstBankName: String?,
    @Json(name = "dst_bic") val dstBic: String?,
    @Json(name = "dst_inn") val dstInn: String?,
    @Json(name = "dst_kpp") val dstKpp: String?,
    @Json(name = "dst_name") val dstName: String?,
    @Json(name = "for_third_person") val forThirdPerson: Boolean?,
    @Json(name = "intent_id") val intentId: String?,
    @Json(name = "kbk") val kbk: String?,
    @Json(name = "dst_okato") val dstOkato: String?,
    @Json(name = "payment_type") val paymentType: String?,
    @Json(name = "purpose") val purpose: String?,
    @Json(name = "reason") val reason: String?,
    @Json(name = "src_account") val srcAccount: String?,
    @Json(name = "src_inn") val srcInn: String?,
    @Json(name = "src_kpp") val srcKpp: String?,
    @Json(name = "src_name") val srcName: String?,
    @Json(name = "tax_date") val taxDate: String?,
    @Json(name = "tax_number") val taxNumber: String?,
    @Json(name = "tax_payer_status") val taxPayerStatus: String?,
    @Json(name = "tax_period") val taxPeriod: String?,
    @Json(name = "uin") val uin: String?,
)
