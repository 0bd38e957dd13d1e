/*
 * Wraps the parsed signatures payload and maps it to the app's Signatures model in transform. Each
 * of signature, stamp and preview is copied field by field, with null in the fourth slot.
 * Signature and stamp stay null when absent, but preview is always converted.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.Signatures
import transform.Transformer

@JsonClass(generateAdapter = true)
data class SignaturesResponse(
    @Json(name = "result_code") val resultCode: String?,
    @Json(name = "signatures") val signatures: SignaturesObj
) : Transformer<Signatures> {
    override fun transform() = Signatures(
        signature = signatures.signature?.run {
            Signatures.Signature(fileId, name, extension, null, size)
        },
        stamp = signatures.stamp?.run {
            Signatures.Signature(fileId, name, extension, null, size)
        },
        preview = signatures.preview.run {
            Signatures.Signature(fileId, name, extension, null, size)
        }
    )
}
