/*
 * Handles JSON for Error.InactiveCashLink, whose only mapped field is "status_code". Reading scans
 * every key, keeping the status code and discarding the rest. It builds a default instance and
 * then patches statusCode if the value was present. Writing emits exactly one key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_InactiveCashLinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.InactiveCashLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.InactiveCashLink {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Null is refused because the target property is a non-null Int.
          statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
              "status_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's value is dropped without being parsed into any type.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.InactiveCashLink().apply {
      // A missing key means the local is null, so the existing property value stays.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: Error.InactiveCashLink?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    // Always written, so reading this output back yields the same status code.
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * 44 is 21 for the prefix, 22 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Error.InactiveCashLink").append(')') }
}
