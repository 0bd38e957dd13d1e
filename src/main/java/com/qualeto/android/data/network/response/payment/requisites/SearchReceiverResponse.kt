/*
 * Holds the receiver search response, with a required result_code and a required receiver list.
 * transform maps each receiver to a ReceiverInfo built from dstName, dstInn and dstKpp in that
 * order. The last two may be null and are passed on unchanged.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.payment.ReceiverInfo
import transform.Transformer

@JsonClass(generateAdapter = true)
data class SearchReceiverResponse(
    @Json(name = "result_code") val resultCode: String,
    @Json(name = "receivers") val receivers: List<ReceiverResponse>
) : Transformer<Any> {

    @JsonClass(generateAdapter = true)
    data class ReceiverResponse(
        @Json(name = "dst_name") val dstName: String,
        @Json(name = "dst_inn") val dstInn: String?,
        @Json(name = "dst_kpp") val dstKpp: String?
    )

    override fun transform(): Any {
        return receivers.map { ReceiverInfo(it.dstName, it.dstInn, it.dstKpp) }
    }
}
