/*
 * Wraps the new password string sent under new_password.
 */
package com.qualeto.android.data.network.body.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordBody(
    @Json(name = "new_password") val newPassword: String?
)
