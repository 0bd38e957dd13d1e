/*
 * Validation request holding the source account, recipient account and bank details, amount,
 * purpose and income type code.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a partial set of details can be built; the amount is a Double rather
 * than a string.
 */
@JsonClass(generateAdapter = true)
data class ValidationBody(
    @Json(name = "src_account") val srcAccount: String?,
    @Json(name = "dst_account") val dstAccount: String?,
    @Json(name = "dst_bic") val dstBic: String?,
    @Json(name = "dst_name") val dstName: String?,
    @Json(name = "dst_inn") val dstInn: String?,
    @Json(name = "dst_kpp") val dstKpp: String?,
    @Json(name = "dst_bank_cs") val dstBankCs: String?,
    @Json(name = "dst_bank_name") val dstBankName: String?,
    @Json(name = "amount") val amount: Double?,
    @Json(name = "purpose") val purpose: String?,
    @Json(name = "income_type_code") val incomeTypeCode: String?
)
