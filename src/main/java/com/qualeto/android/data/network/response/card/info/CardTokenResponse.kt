/*
 * Carries a card token reply and turns it into a CardToken; the JSON key token maps to cardToken,
 * and resultCode is not passed on.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.card.CardToken
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CardTokenResponse(
    @Json(name = "token")
    val cardToken: String?,
    @Json(name = "result_code")
    val resultCode: String?
) : Transformer<CardToken> {

    override fun transform(): CardToken {
        return CardToken(cardToken)
    }
}
