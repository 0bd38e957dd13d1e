/*
 * Serializes Error.HaveSaldo as an object with just "status_code" and parses it back. Extra keys
 * in the input are skipped. Construction uses the empty constructor, and a parsed status code
 * replaces the default only when one was present.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_HaveSaldoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.HaveSaldo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.HaveSaldo {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Rejects an explicit JSON null, since statusCode cannot hold one.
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
    return Error.HaveSaldo().apply {
      // Example: the input {} leaves statusCode null here, so the object keeps its constructor
      // value. The input {"status_code": 5} sets it to 5.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: Error.HaveSaldo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    // The status code is written even if it still holds the constructor's value.
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * 37 is 21 for the prefix, 15 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Error.HaveSaldo").append(')') }
}
