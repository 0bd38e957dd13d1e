/*
 * Holds the reply to a receiver search and maps each partner entry to a ReceiverInfo built from
 * its name, inn and kpp.
 */
package com.qualeto.android.data.network.response.counterparty

import app.payment.ReceiverInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * Ответ на поиск получателей
 *
 * @property resultCode код результата
 * @property receivers описание партнеров
 */
@JsonClass(generateAdapter = true)
public data class SearchReceiverResponse(
    @Json(name = "result_code") val resultCode: String,
    @Json(name = "partners") val receivers: List<ReceiverResponse>
) : Transformer<List<ReceiverInfo>> {
    /**
     * The arguments are passed by position, so their order is name, inn, kpp. An empty partners
     * list yields an empty result.
     */
    override fun transform() = receivers.map { receiver ->
        ReceiverInfo(
            receiver.dstName,
            receiver.dstInn,
            receiver.dstKpp
        )
    }

    /**
     * One partner entry. Only the name is required, and inn and kpp may be null.
     */
    @JsonClass(generateAdapter = true)
    public data class ReceiverResponse(
        @Json(name = "name") val dstName: String,
        @Json(name = "inn") val dstInn: String?,
        @Json(name = "kpp") val dstKpp: String?
    )
}
