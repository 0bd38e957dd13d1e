/*
 * Holds one company record from the network: four required strings plus an address that may be
 * null; CompanyResponseJsonAdapter handles its JSON.
 */
package com.qualeto.android.data.network.response.ors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyResponse(
    @Json(name = "name")
    val name: String,
    @Json(name = "inn")
    val inn: String,
    @Json(name = "ogrn")
    val ogrn: String,
    @Json(name = "address")
    val address: String?,
    @Json(name = "token")
    val token: String,
)
