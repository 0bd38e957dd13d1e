/*
 * Converts Error.NewClient to and from JSON with optional description and token strings and a
 * status_code. fromJson reads the keys in any order and builds the error from the two strings. It
 * sets statusCode only if that key appeared. toJson writes all three keys in a fixed order.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [Error.NewClient]. */
class Error_NewClientJsonAdapter(moshi: Moshi) : JsonAdapter<Error.NewClient>() {
  val options: JsonReader.Options = JsonReader.Options.of("description", "token",
      "status_code")

  /**
   * This nullable String adapter is used for both description and token.
   */
  val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Error.NewClient {
    var description: String? = null
    var token: String? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = descriptionAdapter.fromJson(reader)
        1 -> token = descriptionAdapter.fromJson(reader)
        // status_code may be absent but must not be null.
        2 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.NewClient(
        description = description,
        token = token
    ).apply {
      // statusCode is assigned after construction, and when the key is missing the value set by
      // the new Error.NewClient stays.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.NewClient?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("token")
    descriptionAdapter.toJson(writer, value.token)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity of 37 is 21 prefix characters plus 15 for Error.NewClient plus 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Error.NewClient").append(')') }
}
