/*
 * Maps the signatures JSON object, which holds a signature file id and a stamp file id, to
 * InvoiceObj.Signatures and back. Both keys are optional.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class InvoiceObj_SignaturesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InvoiceObj.Signatures>() {
    private val options: JsonReader.Options = JsonReader.Options.of("signature_file_id", "stamp_file_id")

    /**
     * One String adapter serves both signature_file_id and stamp_file_id.
     */
    private val signatureFileIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "signatureFileId",
    )

    /**
     * Neither field is checked for null or presence, so {} yields a Signatures with both ids null.
     * Unknown keys are ignored, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): InvoiceObj.Signatures = reader.run {
        var signatureFileId: String? = null
        var stampFileId: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> signatureFileId = signatureFileIdAdapter.fromJson(reader)
                1 -> stampFileId = signatureFileIdAdapter.fromJson(reader)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        InvoiceObj.Signatures(signatureFileId = signatureFileId, stampFileId = stampFileId)
    }

    /**
     * Writes both keys in a fixed order and passes null ids to the adapter unchanged; a null
     * Signatures value throws.
     */
    override fun toJson(writer: JsonWriter, value: InvoiceObj.Signatures?): Unit = writer.run {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("signature_file_id")
        signatureFileIdAdapter.toJson(writer, value.signatureFileId)

        name("stamp_file_id")
        signatureFileIdAdapter.toJson(writer, value.stampFileId)

        endObject()
    }

    override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter").append('(').append("InvoiceObj.Signatures").append(')') }
}
