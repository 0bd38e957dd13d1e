/*
 * Sends one required CompanyType value under the JSON key scenario. Its JSON form comes from the
 * adapter Moshi supplies for CompanyType.
 */
package com.qualeto.android.data.network.body.ors

import com.qualeto.android.domain.entity.organization.CompanyType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RkoScenarioBody(
    @Json(name = "scenario") val scenario: CompanyType,
)
