/*
 * Converts ChangeSignatureBody to and from JSON and hands the nested signatures object to the
 * adapter Moshi supplies for Signatures. Reading ignores unknown keys but requires the signatures
 * key. A JSON null there throws unexpectedNull during the loop, while its absence throws
 * missingProperty after the object closes. Writing emits that single key.
 */
package com.qualeto.android.data.network.body.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeSignatureBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeSignatureBody>() {
   private val options: JsonReader.Options = JsonReader.Options.of("signatures")

  private val signaturesAdapter: JsonAdapter<ChangeSignatureBody.Signatures> =
      moshi.adapter(ChangeSignatureBody.Signatures::class.java, emptySet(), "signatures")

  @Suppress("NullableProblems")
  override fun fromJson(reader: JsonReader): ChangeSignatureBody {
    reader.beginObject()
    var signatures: ChangeSignatureBody.Signatures? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // When signatures appears more than once, the last value read is kept.
        0 -> signatures = signaturesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signatures", "signatures", reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeSignatureBody(
        signatures = signatures ?: throw Util.missingProperty("signatures", "signatures", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChangeSignatureBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signatures")
    signaturesAdapter.toJson(writer, value_.signatures)
    writer.endObject()
  }

   @Suppress("SpellCheckingInspection")
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ChangeSignatureBody").append(')')
  }
}
