/*
 * Declares a payment request body whose properties Moshi maps to snake_case JSON keys through
 * @Json names. These are the same keys that CreateOrUpdatePaymentBodyJsonAdapter reads and writes.
 */
package com.qualeto.android.data.network.body.payment.budget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * dstInn, dstKpp and dstName are non-null with no default, so the generated adapter rejects input
 * where any of them is missing or null. srcAccount, dstOkato, amount and purpose have no default
 * either and must be passed when constructing the class in Kotlin, though each may be null.
 */
@JsonClass(generateAdapter = true)
data class ValidationBody(
    @Json(name = "src_account")
    val srcAccount: String?,
    @Json(name = "dst_inn")
    val dstInn: String,
    @Json(name = "dst_kpp")
    val dstKpp: String,
    @Json(name = "dst_okato")
    val dstOkato: String?,
    @Json(name = "dst_name")
    val dstName: String,
    @Json(name = "dst_bank_name")
    val dstBankName: String? = null,
    @Json(name = "dst_bic")
    val dstBic: String? = null,
    @Json(name = "dst_bank_cs")
    val dstBankCs: String? = null,
    @Json(name = "dst_account")
    val dstAccount: String? = null,

    @Json(name = "tax_payer_status")
    val taxPayerStatus: String? = null,
    @Json(name = "for_third_person")
    val forThirdPerson: Boolean? = null,
    @Json(name = "src_inn")
    val srcInn: String? = null,
    @Json(name = "src_kpp")
    val srcKpp: String? = null,
    @Json(name = "src_name")
    val srcName: String? = null,
    @Json(name = "uin")
    val uin: String? = null,
    @Json(name = "kbk")
    val kbk: String? = null,
    @Json(name = "reason")
    val reason: String? = null,
    @Json(name = "tax_period")
    val taxPeriod: String? = null,
    @Json(name = "tax_number")
    val taxNumber: String? = null,
    @Json(name = "document_type")
    val documentType: String? = null,
    @Json(name = "tax_date")
    val taxDate: String? = null,
    @Json(name = "amount")
    val amount: Double?,
    @Json(name = "purpose")
    val purpose: String?
)
