/*
 * Reads and writes TokenBody as a JSON object with one "token" key. fromJson skips other keys and
 * keeps the last "token" value it sees; the token is null when the key is missing or its value is
 * null. toJson always writes the key and throws NullPointerException for a null body rather than
 * writing JSON null.
 */
package com.qualeto.android.data.network.body.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class TokenBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenBody>() {
  /**
   * selectName returns 0 when the current name is "token" and -1 for any other name, which leads
   * to that name and its value being skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): TokenBody {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TokenBody(
      token = token
    )
  }

  override fun toJson(writer: JsonWriter, value_: TokenBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TokenBody").append(')') }
}
