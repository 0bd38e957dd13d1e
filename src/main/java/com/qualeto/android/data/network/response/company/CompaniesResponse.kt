/*
 * Turns the companies response into a Companies value. Each organization is transformed, and the
 * transformed accounts from every organization's details are merged into one list. Companies whose
 * details or accounts are null add no accounts. Payment forms are carried over only when present.
 */
package com.qualeto.android.data.network.response.company

import app.organization.Companies
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CompaniesResponse(
    @Json(name = "companies") val companies: List<Organization>,
    @Json(name = "payments_forms") val paymentForms: PaymentFormsResponse?
) : Transformer<Companies> {
    override fun transform(): Companies {
        return Companies(
            ArrayList(companies.map { it.transform() }),
            ArrayList(companies.mapNotNull { it.details?.accounts?.map { it.transform() } }.flatten()),
            paymentForms?.transform()
        )
    }
}
