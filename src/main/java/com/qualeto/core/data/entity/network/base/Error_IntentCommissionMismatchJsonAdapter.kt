/*
 * Reads and writes Error.IntentCommissionMismatch as JSON containing only "status_code". Parsing
 * ignores other keys and keeps the last status code seen. It then creates the object with no
 * arguments and applies that code. Serializing requires a non-null value and always writes the
 * code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_IntentCommissionMismatchJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.IntentCommissionMismatch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.IntentCommissionMismatch {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for status_code throws rather than keeping the default.
          statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
              "status_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key other than status_code is consumed and ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.IntentCommissionMismatch().apply {
      // Example: {"status_code": 3, "x": 1} gives statusCode 3, while {"x": 1} leaves the
      // constructor's value.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: Error.IntentCommissionMismatch?) {
    // The adapter itself does not accept null; use nullSafe() to write a null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * 52 is 21 for the prefix, 30 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Error.IntentCommissionMismatch").append(')') }
}
