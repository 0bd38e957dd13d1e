/*
 * Holds a result code and receiver details read from JSON, and converts the details into the app's
 * payment ReceiverData model. The nested ReceiverData mirrors the JSON body. partnerType, dstInn
 * and dstKpp are required there, while every other field may be null and passes through unchanged.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.qualeto.android.data.network.response.event.signature.PartnerType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.payment.model.ReceiverData
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ReceiverResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "data")
    val data: ReceiverData,
) : Transformer<ReceiverData> {

    @JsonClass(generateAdapter = true)
    data class ReceiverData(
        @Json(name = "partner_type")
        val partnerType: PartnerType,
        @Json(name = "dst_inn")
        val dstInn: String,
        @Json(name = "dst_kpp")
        val dstKpp: String,
        @Json(name = "okato")
        val okato: String?,
        @Json(name = "dst_name")
        val dstName: String?,
        @Json(name = "dst_bank_name")
        val dstBankName: String?,
        @Json(name = "dst_bic")
        val dstBic: String?,
        @Json(name = "dst_bank_cs")
        val dstBankCs: String?,
        @Json(name = "dst_account")
        val dstAccount: String?,
    )

    /**
     * Inside this class the simple name ReceiverData means the nested type, so the target model is
     * written with its full package. PartnerType likewise refers to the imported network type, and
     * the domain one is spelled out.
     */
    override fun transform() = data.run {
        app.payment.model.ReceiverData(
            // maps the network partner type to the domain one by name, null if none matches
            com.qualeto.android.domain.entity.payment.PartnerType.values().firstOrNull { it.name == partnerType.name },
            dstInn,
            dstKpp,
            okato,
            dstName,
            dstBankName,
            dstBic,
            dstBankCs,
            dstAccount,
        )
    }
}
