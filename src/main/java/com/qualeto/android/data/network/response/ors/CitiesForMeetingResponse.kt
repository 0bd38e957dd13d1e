/*
 * Holds the cities-for-meeting reply and turns each city into a meeting draft, converting the
 * meeting type by constant name, which throws if no domain constant matches; absent cities yield
 * an empty list.
 */
package com.qualeto.android.data.network.response.ors

import com.qualeto.android.domain.entity.ors.MeetingDraft
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CitiesForMeetingResponse(

  @Json(name = "result_code")
  val resultCode: String,

  @Json(name = "cities")
  val cities: List<CityForMeetingResponse>?

): Transformer<List<@JvmSuppressWildcards MeetingDraft>> {

  override fun transform(): List<MeetingDraft> = cities?.map {
    MeetingDraft(it.name, it.id, it.region, OpeningDetails.Meeting.Type.valueOf(it.type.name))
  } ?: emptyList()
}
