/*
 * Maps Error.CommissionError to and from a JSON object whose only recognized member is
 * status_code. Unknown keys are skipped, including nested values. The error is built with no
 * arguments, and its statusCode is overwritten only when the input carries the key. Serialization
 * always writes status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_CommissionErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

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
    val result: Error = Error.CommissionError()

    // For {} the default statusCode remains, and for {"status_code":500} it becomes 500.
    result.statusCode = statusCode0 ?: result.statusCode
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    val error: Error? = value_ as Error.CommissionError?
    if (error == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, error.statusCode)
    writer.endObject()
  }

  /**
   * The capacity 43 equals 21 + 21 + 1 characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Error.CommissionError").append(')')
    }
}
