/*
 * Reads and writes Error.PaymentSent as a JSON object whose sole recognized key is status_code.
 * The reader loop collects that key, and the object is made with no arguments once the JSON object
 * is closed. statusCode is overwritten only if the key was present.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_PaymentSentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.PaymentSent>() {
  /**
   * Options prepares the key name ahead of time, so selectName can match it without building a
   * string for each member.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Error.PaymentSent").append(')')
      }

  public override fun fromJson(reader: JsonReader): Error.PaymentSent {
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
    return Error.PaymentSent().apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.PaymentSent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // statusCode is written even if it was never set from JSON, so the output always contains
    // status_code.
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }
}
