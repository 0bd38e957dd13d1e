/*
 * Converts SignaturesObj to and from JSON, reading signature, stamp and preview in any order and
 * skipping other keys. One nullable adapter serves both signature and stamp, so a null or a
 * missing key leaves either of them null. preview goes through its own adapter and is checked: a
 * null throws immediately, and an absent key throws after the object ends.
 */
package com.qualeto.android.data.network.response.invoicing

import com.qualeto.android.data.network.response.invoicing.SignaturesObj.SignatureObj
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.missingProperty
import com.squareup.moshi.`internal`.unexpectedNull

internal class SignaturesObjJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignaturesObj>() {
  private val options: JsonReader.Options = JsonReader.Options.of("signature", "stamp", "preview")

  /**
   * Typed as SignatureObj? so its result can be stored without a null check, and it is shared by
   * both optional fields.
   */
  private val signatureAdapter: JsonAdapter<SignatureObj?> = moshi.adapter(SignatureObj::class.java,
      emptySet(), "signature")

  private val previewAdapter: JsonAdapter<SignatureObj> =
      moshi.adapter(SignatureObj::class.java, emptySet(), "preview")

  /**
   * The capacity 35 is 21 for the prefix, 13 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SignaturesObj").append(')') }

  override fun fromJson(reader: JsonReader): SignaturesObj {
    var signature: SignatureObj? = null
    var stamp: SignatureObj? = null
    var preview: SignatureObj? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> signature = signatureAdapter.fromJson(reader)
        1 -> stamp = signatureAdapter.fromJson(reader)
        2 -> preview = previewAdapter.fromJson(reader) ?: throw unexpectedNull("preview",
            "preview", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"signature":null} builds nothing and throws here, because preview never
    // appeared.
    return SignaturesObj(
        signature = signature,
        stamp = stamp,
        preview = preview ?: throw missingProperty("preview", "preview", reader)
    )
  }

  /**
   * Writes all three keys even when signature or stamp is null, handing that null to the shared
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: SignaturesObj?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signature")
    signatureAdapter.toJson(writer, value_.signature)
    writer.name("stamp")
    signatureAdapter.toJson(writer, value_.stamp)
    writer.name("preview")
    previewAdapter.toJson(writer, value_.preview)
    writer.endObject()
  }
}
