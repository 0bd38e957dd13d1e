/*
 * Holds the header payload read from JSON and maps it to the domain Header through transform().
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.model.Header
import app.crypto.model.HeaderDetails
import transform.Transformer

@JsonClass(generateAdapter = true)
data class GetHeaderResponse(
    @Json(name = "result_code") val resultCode: ResultCode,
    @Json(name = "background_color") val backgroundColor: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "icon_url") val iconUrl: String?,
    @Json(name = "type") val type: String,
    @Json(name = "details") val details: HeaderDetailsResponse?
) : Transformer<Header> {

  /**
   * resultCode is not passed into Header. A null details gives a null HeaderDetails, and otherwise
   * its description is transformed separately.
   */
  override fun transform() = Header(backgroundColor, title, description, iconUrl, type,
      details?.let { d -> HeaderDetails(d.title, d.description.transform()) })
}
