/*
 * Maps the response to a booking CompanyOpening. It copies the CompanyResponse fields one to one
 * into a domain Company and transforms the opening details. Either part stays null when its field
 * was absent or null.
 */
package com.qualeto.android.data.network.response.ors

import booking.CompanyOpening
import com.qualeto.android.data.network.response.event.opening.OpeningDetailsResponse
import com.qualeto.android.domain.entity.ors.Company
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
class CreateSearchInnResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "company")
    val company: CompanyResponse? = null,
    @Json(name = "data")
    val data: OpeningDetailsResponse? = null
) : Transformer<CompanyOpening> {
    override fun transform(): CompanyOpening {
        val transformedCompany = company?.let {
            Company(
                name = it.name,
                inn = it.inn,
                ogrn = it.ogrn,
                address = it.address,
                token = it.token
            )
        }
        // OpeningDetailsResponse does its own conversion; a null data passes null as the second
        // argument.
        val transformedData = data?.transform()

        return CompanyOpening(transformedCompany, transformedData)
    }
}
