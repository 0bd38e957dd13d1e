/*
 * Reads and writes OtpCodeBody as a JSON object with a single "code" key. fromJson ignores every
 * other key and builds the body with a null code when "code" is absent or null. toJson always
 * writes the key, and it rejects a null body instead of writing JSON null.
 */
package com.qualeto.android.data.network.body.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class OtpCodeBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OtpCodeBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): OtpCodeBody {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the "code" key is repeated, each occurrence overwrites the earlier value, so the last
        // one wins.
        0 -> code = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OtpCodeBody(
      code = code
    )
  }

  override fun toJson(writer: JsonWriter, value_: OtpCodeBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OtpCodeBody").append(')') }
}
