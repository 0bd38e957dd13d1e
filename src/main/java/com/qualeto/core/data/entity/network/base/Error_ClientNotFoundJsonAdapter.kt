/*
 * Reads an Error.ClientNotFound from a JSON object whose only recognized key is status_code, and
 * writes it back as that one key. The error is built with no arguments, and statusCode is replaced
 * only when the key was present. Any other key is skipped, and the input must be a single JSON
 * object.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_ClientNotFoundJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

  val options: JsonReader.Options = JsonReader.Options.of("status_code")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statusCode")

  override fun fromJson(reader: JsonReader) : Any {
    var statusCode0: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          // statusCode0
            statusCode0 =
                statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
                "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: Error = Error.ClientNotFound()

    // With no status_code in the input, the constructor's default statusCode stays in place.
    result.statusCode = statusCode0 ?: result.statusCode
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    val error: Error? = value_ as Error.ClientNotFound?
    if (error == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, error.statusCode)
    writer.endObject()
  }

  /**
   * 42 equals 21 + 20 + 1, the exact length of the text.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Error.ClientNotFound").append(')')
    }
}
