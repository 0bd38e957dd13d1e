/*
 * Request body for certificate generation: six nullable values that the generated adapter maps to
 * snake_case JSON names, so any of them may be absent or null.
 */
package com.qualeto.android.data.network.body.statements

import com.qualeto.android.domain.entity.organization.CompanyType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateCertificateBody(
    @Json(name = "account_number")
    val accountNumber: String?,
    @Json(name = "company_type")
    val companyType: CompanyType?,
    @Json(name = "date_from")
    val dateFrom: String?,
    @Json(name = "date_till")
    val dateTill: String?,
    @Json(name = "locale")
    val locale: String?,
    @Json(name = "type")
    val type: String?,
)
