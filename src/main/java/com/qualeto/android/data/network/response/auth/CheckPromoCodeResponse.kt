/*
 * Parses the promo-code check reply, whose three string fields are declared non-null; transform
 * keeps instructions and chatMessage and drops resultCode.
 */
package com.qualeto.android.data.network.response.auth

import app.auth.CheckPromoCodeData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CheckPromoCodeResponse(
    @Json(name = "result_code") val resultCode: String,
    @Json(name = "instructions") val instructions: String,
    @Json(name = "chat_message") val chatMessage: String
) : Transformer<CheckPromoCodeData> {

    override fun transform(): CheckPromoCodeData {
        return CheckPromoCodeData(
            instructions = instructions,
            chatMessage = chatMessage
        )
    }
}
