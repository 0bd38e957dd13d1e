/*
 * A city offered for a meeting, with identifier, name, region and meeting type; its JSON adapter
 * requires all four to be present and non-null.
 */
package com.qualeto.android.data.network.response.ors

import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityForMeetingResponse(

  @Json(name = "id")
  val id: String,

  @Json(name = "name")
  val name: String,

  @Json(name = "region")
  val region: String,

  @Json(name = "type")
  val type: MeetingType
)
