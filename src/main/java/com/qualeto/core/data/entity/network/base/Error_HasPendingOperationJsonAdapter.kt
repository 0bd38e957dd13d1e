/*
 * Reads and writes Error.HasPendingOperation as a JSON object holding one "status_code" number.
 * fromJson collects that value while skipping any other key, then builds the object with its
 * no-argument constructor and sets statusCode afterwards. toJson always emits the key. The options
 * table and Int adapter are made once per adapter and serve both directions.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_HasPendingOperationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.HasPendingOperation>() {
  /**
   * selectName returns 0 for "status_code" and -1 for any other name, which is what the when
   * branches below test.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.HasPendingOperation {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for this key fails with Moshi's JsonDataException naming both statusCode
          // and status_code, instead of being treated as absent.
          statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
              "status_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.HasPendingOperation().apply {
      // If the key never appeared, the local stays null and the property keeps whatever value the
      // constructor gave it.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: Error.HasPendingOperation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * Capacity 47 is the exact output length: 21 for the prefix, 25 for the type name, 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Error.HasPendingOperation").append(')') }
}
