/*
 * Maps Error.NspkError to and from a JSON object with a single status_code member. Parsing walks
 * the object once and discards names outside the options table. It then creates the object with
 * its no-argument constructor and applies the parsed code afterwards.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_NspkErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.NspkError>() {
  /**
   * selectName returns 0 for status_code and -1 for any other name, which is how the when in
   * fromJson picks a branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Error.NspkError").append(')')
      }

  public override fun fromJson(reader: JsonReader): Error.NspkError {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
            "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.NspkError().apply {
      // An absent status_code leaves the constructed value untouched rather than forcing null.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.NspkError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }
}
