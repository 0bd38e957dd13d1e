package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "employees" block of the Peltaria service data: how many employees have access.
 */
@JsonClass(generateAdapter = true)
data class Employees(
    @Json(name = "with_access_amount") val withAccessAmount: Int?
)
