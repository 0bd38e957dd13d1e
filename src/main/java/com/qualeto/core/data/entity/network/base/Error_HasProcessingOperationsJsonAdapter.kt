/*
 * Maps Error.HasProcessingOperations to and from a JSON object whose only known key is
 * "status_code". Parsing keeps the last value seen for that key and ignores the rest. The object
 * is created empty and statusCode is assigned after construction. Writing is the reverse and
 * always includes the status code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_HasProcessingOperationsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.HasProcessingOperations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.HasProcessingOperations {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Only a non-null integer is accepted; a null value throws and names the Kotlin property
          // and the JSON key.
          statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
              "status_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value, nested or not, must be consumed so the next
          // hasNext call lands on the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.HasProcessingOperations().apply {
      // Absent key leaves the constructor's statusCode untouched.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: Error.HasProcessingOperations?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * 51 equals 21 prefix characters plus 29 for "Error.HasProcessingOperations" plus 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("Error.HasProcessingOperations").append(')') }
}
