package com.qualeto.android.data.network.body.statements

import com.qualeto.android.domain.entity.organization.CompanyType
import mm.g_2
import mm.i_2

/**
 * Every property is nullable, so any key may be absent or null without failing to parse.
 */
@i_2(generateAdapter = true)
data class GenerateCertificateBody(
    @g_2(name = "account_number")
    val accountNumber: String?,
    @g_2(name = "company_type")
    val companyType: CompanyType?,
    @g_2(name = "date_from")
    val dateFrom: String?,
    @g_2(name = "date_till")
    val dateTill: String?,
    @g_2(name = "locale")
    val locale: String?,
    @g_2(name = "type")
    val type: String?,
)
