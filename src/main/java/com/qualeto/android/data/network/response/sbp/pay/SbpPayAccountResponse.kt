/*
 * Holds a parsed pay-account reply and converts it to SbpPayAccount. Only applied and the token,
 * read from the intent_challenge key, pass through; resultCode is dropped.
 */
package com.qualeto.android.data.network.response.sbp.pay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sbp.account.SbpPayAccount
import transform.Transformer

@JsonClass(generateAdapter = true)
data class SbpPayAccountResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "applied")
    val applied: Boolean,
    @Json(name = "intent_challenge")
    val token: String?,
) : Transformer<SbpPayAccount> {
    override fun transform(): SbpPayAccount {
        return SbpPayAccount(
            applied = applied,
            token = token
        )
    }
}
