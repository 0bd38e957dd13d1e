/*
 * Carries the optional partners link from the response and transforms it into a
 * PartnersServiceData2 holding the same link, which may be null.
 */
package com.qualeto.android.data.network.response.services.partners

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import partners.PartnersServiceData2
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PartnersServiceData(
    @Json(name = "partners_link")
    val partnersLink: String?
): Transformer<Any> {
    override fun transform(): Any = PartnersServiceData2(partnersLink)
}
