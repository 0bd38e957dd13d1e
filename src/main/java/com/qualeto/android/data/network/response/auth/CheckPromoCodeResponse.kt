package com.qualeto.android.data.network.response.auth

import app.auth3.CheckPromoCodeData
import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class CheckPromoCodeResponse(
    @g_2(name = "result_code") val resultCode: String,
    @g_2(name = "instructions") val instructions: String,
    @g_2(name = "chat_message") val chatMessage: String
) : Transformer<CheckPromoCodeData> {

    /**
     * resultCode is required when parsing but is not carried into CheckPromoCodeData.
     */
    override fun transform(): CheckPromoCodeData {
        return CheckPromoCodeData(
            instructions = instructions,
            chatMessage = chatMessage
        )
    }
}
