/*
 * Holds a company-search reply and maps each company to a domain company from its name, inn, ogrn,
 * address and token; an absent list defaults to null and yields an empty result.
 */
package com.qualeto.android.data.network.response.ors

import com.qualeto.android.domain.entity.ors.Company
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CompaniesResponse(

  @Json(name = "result_code")
  val resultCode: String,

  @Json(name = "companies")
  val companies: List<CompanyResponse>? = null

): Transformer<List<@JvmSuppressWildcards Company>> {

  override fun transform(): List<Company> = companies?.map {
    Company(it.name, it.inn, it.ogrn, it.address, it.token)
  } ?: emptyList()
}
