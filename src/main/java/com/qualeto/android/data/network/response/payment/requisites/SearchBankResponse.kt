/*
 * Holds the bank search response, where both result_code and banks are required. transform turns
 * each bank entry into a Bank built from its four strings in declaration order. An empty banks
 * list gives an empty list.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.payment.Bank
import transform.Transformer

@JsonClass(generateAdapter = true)
data class SearchBankResponse(
    @Json(name = "result_code") val resultCode: String,
    @Json(name = "banks") val banks: List<BankResponse>
) : Transformer<Any> {

    @JsonClass(generateAdapter = true)
    data class BankResponse(
        @Json(name = "dst_bank_name") val dstBankName: String,
        @Json(name = "dst_bic") val dstBic: String,
        @Json(name = "dst_bank_cs") val dstBankCs: String,
        @Json(name = "dst_bank_icon") val dstBankIcon: String
    )

    override fun transform(): Any {
        return banks.map { Bank(it.dstBankName, it.dstBic, it.dstBankCs, it.dstBankIcon) }
    }
}
