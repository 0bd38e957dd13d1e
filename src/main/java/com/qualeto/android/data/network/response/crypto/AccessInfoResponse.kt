/*
 * Holds the JSON body of an access-info reply, eight display texts plus a result code, and turns
 * it into the AccessInfo model through transform(); AccessInfoResponseJsonAdapter fills it from
 * JSON.
 */
package com.qualeto.android.data.network.response.crypto

import app.crypto.model.AccessInfo
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class AccessInfoResponse(
        @Json(name = "result_code")
        val resultCode: ResultCode,
        @Json(name = "title")
        val title: String,
        @Json(name = "final_check_title")
        val finalTitle: String,
        @Json(name = "final_check_description")
        val finalDescription: String,
        @Json(name = "description")
        val description: String,
        @Json(name = "user_verification_button")
        val userVerificationButton: String,
        @Json(name = "user_verification_prompt")
        val userVerificationPrompt: String,
        @Json(name = "card_activation_button")
        val cardActivationButton: String,
        @Json(name = "mail_button")
        val mailButton: String
) : Transformer<AccessInfo> {

    /**
     * Passes the eight texts by position, and since all are String, reordering them here or in
     * AccessInfo would still compile but swap labels; resultCode is not carried over.
     */
    override fun transform(): AccessInfo {
        return AccessInfo(
                title,
                finalTitle,
                finalDescription,
                description,
                userVerificationButton,
                userVerificationPrompt,
                cardActivationButton,
                mailButton
        )
    }
}
