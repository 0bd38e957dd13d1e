/*
 * Wraps optional card details with a result code and maps them into a CardDetailsObject, dropping
 * the result code.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.card.CardDetails2
import payment.card.CardDetailsObject
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CardDetailsResponse(
    @Json(name = "card_details")
    val cardDetails: CardDetails?,
    @Json(name = "result_code")
    val resultCode: String?
) : Transformer<CardDetailsObject> {

    /**
     * Builds CardDetails2 by field name rather than calling CardDetails.transform; a null
     * cardDetails yields a CardDetailsObject with null details.
     */
    override fun transform(): CardDetailsObject {
        return CardDetailsObject(
            cardDetails = cardDetails?.let {
                CardDetails2(
                    expDate = it.expDate,
                    name = it.name,
                    pan = it.pan,
                    cvc = it.cvc
                )
            }
        )
    }
}
