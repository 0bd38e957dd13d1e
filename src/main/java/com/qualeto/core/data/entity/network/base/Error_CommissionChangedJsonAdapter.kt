/*
 * Reads an Error.CommissionChanged from a JSON object, taking only status_code and skipping every
 * other key, and writes it back as an object with that single key. The error is created without
 * arguments, so its status code is the only value carried through the JSON.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_CommissionChangedJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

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
    // statusCode is set after construction because the JSON supplies no constructor argument; an
    // absent key keeps the default.
    val result: Error = Error.CommissionChanged()

    result.statusCode = statusCode0 ?: result.statusCode
    return result
  }

  /**
   * null is rejected before any output is started, so the writer is left untouched.
   */
  override fun toJson(writer: JsonWriter, value_: Any?) {
    val error: Error? = value_ as Error.CommissionChanged?
    if (error == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, error.statusCode)
    writer.endObject()
  }

  /**
   * 45 matches the text exactly: 21 + 23 + 1.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Error.CommissionChanged").append(')')
    }
}
