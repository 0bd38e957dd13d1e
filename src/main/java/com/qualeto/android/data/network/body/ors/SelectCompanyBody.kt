/*
 * Request body holding a single company token, written under the JSON key "company".
 */
package com.qualeto.android.data.network.body.ors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectCompanyBody(
    @Json(name = "company")
    val company: CompanyToken,
)
