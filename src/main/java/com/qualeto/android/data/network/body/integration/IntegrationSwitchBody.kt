/*
 * Declares the request body that pairs an optional list of company permissions with an optional
 * integration code, sent to Moshi under snake_case keys.
 */
package com.qualeto.android.data.network.body.integration

import com.qualeto.android.data.network.response.services.integration.IntegrationCode
import com.qualeto.android.data.network.response.services.integration.IntegrationSettings
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntegrationSwitchBody(
        @Json(name = "company_permissions")
        val companyPermissions: List<IntegrationSettings.CompanyPermission>?,
        @Json(name = "integration_code")
        val integrationCode: IntegrationCode?
)
