/*
 * Converts ChangeSignatureBody.Signatures to and from JSON, reading and writing both the signature
 * and stamp keys through one shared adapter, since both have the same type. Unknown keys are
 * skipped. Either key may be absent or null, which leaves that property null, and this adapter
 * itself raises no error for missing keys. Writing always emits signature before stamp.
 */
package com.qualeto.android.data.network.body.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChangeSignatureBody_SignaturesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeSignatureBody.Signatures>() {
   /**
    * Index 0 maps to signature and 1 to stamp in the when branches of fromJson, so reordering
    * these names would swap the two fields.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("signature", "stamp")

  private val nullableSignatureAdapter: JsonAdapter<ChangeSignatureBody.Signature?> =
      moshi.adapter(ChangeSignatureBody.Signature::class.java, emptySet(), "signature")

  @Suppress("NullableProblems")
  override fun fromJson(reader: JsonReader): ChangeSignatureBody.Signatures {
    reader.beginObject()
    var signature: ChangeSignatureBody.Signature? = null
    var stamp: ChangeSignatureBody.Signature? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> signature = nullableSignatureAdapter.fromJson(reader)
        1 -> stamp = nullableSignatureAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeSignatureBody.Signatures(
        signature = signature,
        stamp = stamp
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChangeSignatureBody.Signatures?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signature")
    nullableSignatureAdapter.toJson(writer, value_.signature)
    writer.name("stamp")
    nullableSignatureAdapter.toJson(writer, value_.stamp)
    writer.endObject()
  }

   @Suppress("SpellCheckingInspection")
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("ChangeSignatureBody.Signatures").append(')')
  }
}
