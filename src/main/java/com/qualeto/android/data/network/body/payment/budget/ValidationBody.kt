package com.qualeto.android.data.network.body.payment.budget

import mm.g_2
import mm.i_2

/**
 * dstInn, dstKpp and dstName are the only non-nullable properties. srcAccount, dstOkato, amount
 * and purpose are nullable but have no default, so every caller must pass them. The keys match
 * CreateOrUpdatePaymentBody's except intent_id and payment_type.
 */
@i_2(generateAdapter = true)
internal data class ValidationBody(
    @g_2(name = "src_account")
    val srcAccount: String?,
    @g_2(name = "dst_inn")
    val dstInn: String,
    @g_2(name = "dst_kpp")
    val dstKpp: String,
    @g_2(name = "dst_okato")
    val dstOkato: String?,
    @g_2(name = "dst_name")
    val dstName: String,
    @g_2(name = "dst_bank_name")
    val dstBankName: String? = null,
    @g_2(name = "dst_bic")
    val dstBic: String? = null,
    @g_2(name = "dst_bank_cs")
    val dstBankCs: String? = null,
    @g_2(name = "dst_account")
    val dstAccount: String? = null,

    @g_2(name = "tax_payer_status")
    val taxPayerStatus: String? = null,
    @g_2(name = "for_third_person")
    val forThirdPerson: Boolean? = null,
    @g_2(name = "src_inn")
    val srcInn: String? = null,
    @g_2(name = "src_kpp")
    val srcKpp: String? = null,
    @g_2(name = "src_name")
    val srcName: String? = null,
    @g_2(name = "uin")
    val uin: String? = null,
    @g_2(name = "kbk")
    val kbk: String? = null,
    @g_2(name = "reason")
    val reason: String? = null,
    @g_2(name = "tax_period")
    val taxPeriod: String? = null,
    @g_2(name = "tax_number")
    val taxNumber: String? = null,
    @g_2(name = "document_type")
    val documentType: String? = null,
    @g_2(name = "tax_date")
    val taxDate: String? = null,
    @g_2(name = "amount")
    val amount: Double?,
    @g_2(name = "purpose")
    val purpose: String?
)
