/*
 * Carries twelve string fields that Moshi maps to snake_case JSON keys such as install_id and
 * promocode; only password and installId are declared non-null, and the other ten may be null.
 */
package com.qualeto.android.data.network.body.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look up AuthBodyJsonAdapter by name, and the property
 * localTime is read and written under the key localtime.
 */
@JsonClass(generateAdapter = true)
class AuthBody(
    @Json(name = "token") val token: String?,
    @Json(name = "password") val password: String,
    @Json(name = "install_id") val installId: String,
    @Json(name = "os") val os: String?,
    @Json(name = "app_version") val appVersion: String?,
    @Json(name = "analytics_distinct_id") val analyticsDistinctId: String?,
    @Json(name = "localtime") val localTime: String?,
    @Json(name = "device_manufacturer") val deviceManufacturer: String?,
    @Json(name = "device_model") val deviceModel: String?,
    @Json(name = "device_token") val deviceToken: String?,
    @Json(name = "os_version") val osVersion: String?,
    @Json(name = "promocode") val promoCode: String?
)
