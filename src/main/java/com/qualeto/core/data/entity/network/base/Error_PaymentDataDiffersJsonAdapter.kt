/*
 * Reads and writes Error.PaymentDataDiffers as JSON carrying only status_code. The object is
 * created with its no-argument constructor once parsing finishes. statusCode is replaced only when
 * the payload supplied it.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_PaymentDataDiffersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.PaymentDataDiffers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Error.PaymentDataDiffers").append(')')
      }

  public override fun fromJson(reader: JsonReader): Error.PaymentDataDiffers {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
            "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects or arrays included, so the loop
          // resumes at the next member name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} this yields a PaymentDataDiffers whose statusCode is the constructor's own. For
    // {"status_code": 409, "x": 1} it is 409, and x is dropped.
    return Error.PaymentDataDiffers().apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.PaymentDataDiffers?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }
}
