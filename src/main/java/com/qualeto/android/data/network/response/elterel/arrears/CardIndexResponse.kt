package com.qualeto.android.data.network.response.elterel.arrears

import com.qualeto.android.domain.entity.event.Event

import mm.g_2
import mm.i_2

import transform.Transformer

/**
 * Only details is required. transform ignores resultCode and returns the converted details.
 */
@i_2(generateAdapter = true)
data class CardIndexResponse(
    @g_2(name = "details") val details: CardIndexDetailsResponse,
    @g_2(name = "result_code") val resultCode: String?
) : Transformer<Event.Arrears.CardIndexDetails> {
    override fun transform(): Event.Arrears.CardIndexDetails {
        return details.transform()
    }
}
