/*
 * Holds an address-suggestion reply and maps each suggestion to a domain address, carrying the
 * meeting type across by enum constant name; a missing suggestion list yields an empty list.
 */
package com.qualeto.android.data.network.response.ors

import com.qualeto.android.domain.entity.ors.Address
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class AddressResponse(

  @Json(name = "result_code")
  val resultCode: String,

  @Json(name = "suggestions")
  val suggestions: List<SuggestionResponse>? = null

): Transformer<List<@JvmSuppressWildcards Address>> {

  override fun transform(): List<Address> = suggestions?.map {
    // valueOf throws IllegalArgumentException when no domain constant has that name.
    Address(it.address, it.city, OpeningDetails.Meeting.Type.valueOf(it.type.name), it.incomplete, it.token)
  } ?: emptyList()
}
