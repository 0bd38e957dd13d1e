/*
 * Request body for a password reset: a token and new password plus app and device details. Every
 * field is a nullable String tied to a snake_case JSON key.
 */
package com.qualeto.android.data.network.body.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds ResetPasswordBodyJsonAdapter for this type by its name.
 */
@JsonClass(generateAdapter = true)
data class ResetPasswordBody(
    @Json(name = "token") val token: String?,
    @Json(name = "password") val password: String?,
    @Json(name = "install_id") val installId: String?,
    @Json(name = "os") val os: String?,
    @Json(name = "app_version") val appVersion: String?,
    @Json(name = "analytics_distinct_id") val analyticsDistinctId: String?,
    @Json(name = "localtime") val localTime: String?,
    @Json(name = "device_manufacturer") val deviceManufacturer: String?,
    @Json(name = "device_model") val deviceModel: String?,
    @Json(name = "device_token") val deviceToken: String?,
    @Json(name = "os_version") val osVersion: String?
)
