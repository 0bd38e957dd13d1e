/*
 * Holds one card's expiry date, holder name, PAN and CVC as optional strings and copies them into
 * a CardDetails2 through transform.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.card.CardDetails2
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CardDetails(
    @Json(name = "exp_date")
    val expDate: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "pan")
    val pan: String?,
    @Json(name = "cvc")
    val cvc: String?
) : Transformer<CardDetails2> {

    /**
     * Arguments go by position in the order expDate, name, pan, cvc.
     */
    override fun transform(): CardDetails2 {
        return CardDetails2(
            expDate,
            name,
            pan,
            cvc
        )
    }
}
