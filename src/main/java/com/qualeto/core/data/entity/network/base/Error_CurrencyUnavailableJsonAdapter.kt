/*
 * Converts an Error.CurrencyUnavailable to and from a JSON object with the single recognized key
 * status_code. The instance is created with no arguments, and statusCode is then overwritten only
 * if the key was read. Other members are skipped whole. toJson writes back only status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_CurrencyUnavailableJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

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
    // endObject requires the reader to be at the object's closing brace, which the loop guarantees
    // once hasNext is false.
    reader.endObject()
    val result: Error = Error.CurrencyUnavailable()

    // An input of {} leaves the constructor's default status code.
    result.statusCode = statusCode0 ?: result.statusCode
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    val error: Error? = value_ as Error.CurrencyUnavailable?
    if (error == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, error.statusCode)
    writer.endObject()
  }

  /**
   * 47 = 21 + 25 + 1 characters, so the builder does not grow.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Error.CurrencyUnavailable").append(')')
    }
}
