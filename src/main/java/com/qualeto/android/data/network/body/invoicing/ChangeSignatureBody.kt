/*
 * Declares a request body holding a required Signatures object, whose signature and stamp each
 * point to a file by an optional id.
 */
package com.qualeto.android.data.network.body.invoicing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeSignatureBody(
        @Json(name = "signatures")
        val signatures: Signatures
) {
   @JsonClass(generateAdapter = true)
   data class Signatures(
           @Json(name = "signature")
           val signature: Signature?,
           @Json(name = "stamp")
           val stamp: Signature?
   )

   /**
    * The null default for id is what applies when file_id is absent.
    */
   @JsonClass(generateAdapter = true)
   data class Signature(
           @Json(name = "file_id")
           val id: String? = null
   )
}
