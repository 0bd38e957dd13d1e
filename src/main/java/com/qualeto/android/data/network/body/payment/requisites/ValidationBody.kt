package com.qualeto.android.data.network.body.payment.requisites

import mm.g_2
import mm.i_2

/**
 * Every field is nullable, so any subset can be set; amount is a Double, not a string.
 */
@i_2(generateAdapter = true)
data class ValidationBody(
    @g_2(name = "src_account") val srcAccount: String?,
    @g_2(name = "dst_account") val dstAccount: String?,
    @g_2(name = "dst_bic") val dstBic: String?,
    @g_2(name = "dst_name") val dstName: String?,
    @g_2(name = "dst_inn") val dstInn: String?,
    @g_2(name = "dst_kpp") val dstKpp: String?,
    @g_2(name = "dst_bank_cs") val dstBankCs: String?,
    @g_2(name = "dst_bank_name") val dstBankName: String?,
    @g_2(name = "amount") val amount: Double?,
    @g_2(name = "purpose") val purpose: String?,
    @g_2(name = "income_type_code") val incomeTypeCode: String?
)
