/*
 * Reads and writes an Error.CompanyVerificationError as a JSON object with one recognized key,
 * status_code. The error has no constructor arguments, so parsing creates it first and then
 * applies the status code if the key was present. Unrecognized keys are skipped, and writing
 * always emits status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_CompanyVerificationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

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
    // With status_code absent, statusCode0 stays null and the default value is kept on the next
    // line.
    val result: Error = Error.CompanyVerificationError()

    result.statusCode = statusCode0 ?: result.statusCode
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    // A value of another Error subtype fails this cast before any output is written.
    val error: Error? = value_ as Error.CompanyVerificationError?
    if (error == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, error.statusCode)
    writer.endObject()
  }

  /**
   * 52 = 21 + 30 + 1, the exact length of the text.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Error.CompanyVerificationError").append(')')
    }
}
