/*
 * Wraps the card index reply: a required details object and an optional result code; transform()
 * returns only the converted details and ignores resultCode.
 */
package com.qualeto.android.data.network.response.elterel.arrears

import com.qualeto.android.domain.entity.event.Event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import transform.Transformer

@JsonClass(generateAdapter = true)
data class CardIndexResponse(
    @Json(name = "details") val details: CardIndexDetailsResponse,
    @Json(name = "result_code") val resultCode: String?
) : Transformer<Event.Arrears.CardIndexDetails> {
    override fun transform(): Event.Arrears.CardIndexDetails {
        return details.transform()
    }
}
