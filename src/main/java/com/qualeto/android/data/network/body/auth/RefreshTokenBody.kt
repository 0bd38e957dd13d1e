/*
 * Carries nine optional string fields, a refresh token plus device and app details, each under a
 * snake_case JSON key; no field is required, so any subset may be null.
 */
package com.qualeto.android.data.network.body.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RefreshTokenBody(
    @Json(name = "refresh_token") val refreshToken: String?,
    @Json(name = "os") val os: String?,
    @Json(name = "app_version") val appVersion: String?,
    @Json(name = "analytics_distinct_id") val analyticsDistinctId: String?,
    @Json(name = "localtime") val localTime: String?,
    @Json(name = "device_manufacturer") val deviceManufacturer: String?,
    @Json(name = "device_model") val deviceModel: String?,
    @Json(name = "device_token") val deviceToken: String?,
    @Json(name = "os_version") val osVersion: String?
)
