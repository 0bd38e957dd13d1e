/*
 * Converts Error.StatusChangeUnavailable to and from a JSON object whose only recognized key is
 * status_code. fromJson skips all other keys, creates the object with no arguments, and then
 * applies the parsed statusCode if there is one.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Error_StatusChangeUnavailableJsonAdapter(moshi: Moshi) :
    JsonAdapter<Error.StatusChangeUnavailable>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  override fun fromJson(reader: JsonReader): Error.StatusChangeUnavailable {
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An absent key is allowed, but a JSON null throws a JsonDataException built by Moshi's
        // Util.
        0 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "statusCode", "status_code", reader)
      }
    }
    reader.endObject()
    val error = Error.StatusChangeUnavailable()

    return error.apply {
      // When the key was missing, the object keeps the statusCode it was created with.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  /**
   * Throws on null; nullSafe() is required for nullable values.
   */
  override fun toJson(writer: JsonWriter, value: Error.StatusChangeUnavailable?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)

    writer.endObject()
  }

  override fun toString(): String {
    // The capacity 51 is the exact output length: 21 + 29 + 1.
    return buildString(51) {
      append("GeneratedJsonAdapter(")
      append("Error.StatusChangeUnavailable")
      append(')')
    }
  }
}
