/*
 * Holds the decoded fields of a transient-token reply and turns them into a TransientToken through
 * transform.
 */
package com.qualeto.android.data.network.response.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.auth.TransientToken
import transform.Transformer

@JsonClass(generateAdapter = true)
data class TransientTokenResponse(
    @Json(name = "expires_in")
    val expiresIn: Int?,
    @Json(name = "result_code")
    val resultCode: String?,
    @Json(name = "token")
    val token: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "email_change_eligible")
    val emailChangeEligible: Boolean?,
    @Json(name = "password_change_eligible")
    val passwordChangeEligible: Boolean?,
    @Json(name = "can_set_email")
    val canSetEmail: Boolean?,
) : Transformer<TransientToken> {
    /**
     * Arguments are passed by position, so their order must follow TransientToken's constructor.
     * resultCode is not carried over, and nulls pass through unchanged.
     */
    override fun transform(): TransientToken {
        return TransientToken(
            expiresIn,
            token,
            email,
            emailChangeEligible,
            passwordChangeEligible,
            canSetEmail,
        )
    }
}
