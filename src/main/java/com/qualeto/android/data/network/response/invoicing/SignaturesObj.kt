/*
 * Describes the signature, stamp and preview files named in the JSON. Signature and stamp may be
 * null, while preview is required. Each file carries an id, name, extension and a Long size.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignaturesObj(
    @Json(name = "signature") val signature: SignatureObj?,
    @Json(name = "stamp") val stamp: SignatureObj?,
    @Json(name = "preview") val preview: SignatureObj,
) {
  @JsonClass(generateAdapter = true)
  data class SignatureObj(
      @Json(name = "file_id") val fileId: String,
      @Json(name = "name") val name: String,
      @Json(name = "extension") val extension: String,
      @Json(name = "size") val size: Long
  )
}
