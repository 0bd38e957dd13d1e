/*
 * Request body for confirming a code, carrying the phone number, the code and the process kind
 * under the snake_case keys phone_number, code and process_kind.
 */
package com.qualeto.android.data.network.body.ors.documents

import com.qualeto.android.data.network.response.event.EventResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmCodeBody(
    @Json(name = "phone_number")
    val phoneNumber: String,
    @Json(name = "code")
    val code: String,
    @Json(name = "process_kind")
    val processKind: EventResponse.SignDocumentsDigitalSignature.Details.ProcessKind,
)
