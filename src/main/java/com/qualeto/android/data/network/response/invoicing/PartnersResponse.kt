/*
 * Holds a result code and a list of partners. transform maps each partner's name, inn and kpp by
 * position into a Partner, keeping list order and dropping the result code.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.Partner
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PartnersResponse(
    @Json(name = "result_code") val resultCode: String,
    @Json(name = "partners") val partners: List<PartnerResponse>
) : Transformer<List<Partner>> {
  override fun transform() = partners.map { Partner(it.name, it.inn, it.kpp) }
}
