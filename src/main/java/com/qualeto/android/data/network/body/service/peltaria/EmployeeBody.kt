/*
 * Request body for an employee: the merchants it is linked to as MerchantId objects, three strings
 * and a nullable refunds flag.
 */
package com.qualeto.android.data.network.body.service.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmployeeBody(
    @Json(name = "merchants") val merchants: List<MerchantId>?,
    @Json(name = "name") val name: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "position") val position: String?,
    @Json(name = "refunds_allowed") val refundsAllowed: Boolean?,
)
