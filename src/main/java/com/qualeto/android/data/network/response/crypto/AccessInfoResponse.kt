package com.qualeto.android.data.network.response.crypto

import app.crypto.model.AccessInfo
import com.qualeto.core.data.entity.network.base.ResultCode
import mm.g_2
import mm.i_2
import transform.Transformer

/**
 * Every property is non-null, so the payload must carry all nine keys with non-null values, or
 * parsing fails.
 */
@i_2(generateAdapter = true)
data class AccessInfoResponse(
        @g_2(name = "result_code")
        val resultCode: ResultCode,
        @g_2(name = "title")
        val title: String,
        @g_2(name = "final_check_title")
        val finalTitle: String,
        @g_2(name = "final_check_description")
        val finalDescription: String,
        @g_2(name = "description")
        val description: String,
        @g_2(name = "user_verification_button")
        val userVerificationButton: String,
        @g_2(name = "user_verification_prompt")
        val userVerificationPrompt: String,
        @g_2(name = "card_activation_button")
        val cardActivationButton: String,
        @g_2(name = "mail_button")
        val mailButton: String
) : Transformer<AccessInfo> {

    /**
     * resultCode is not passed on. The eight strings are passed by position, so their order must
     * match AccessInfo's parameters, with final title and final description coming before
     * description.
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
