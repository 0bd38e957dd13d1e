/*
 * Translates Error.PaymentIncorrectStatus to and from a JSON object with the status_code member.
 * Parsing tolerates extra members and requires status_code to be non-null when it appears. It sets
 * the code on a freshly constructed instance, and serialization writes that member
 * unconditionally.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_PaymentIncorrectStatusJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.PaymentIncorrectStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  /**
   * The Int adapter from Moshi reads the number, so a non-integer status_code fails there rather
   * than in this class.
   */
  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Error.PaymentIncorrectStatus").append(')')
      }

  public override fun fromJson(reader: JsonReader): Error.PaymentIncorrectStatus {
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
    return Error.PaymentIncorrectStatus().apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  /**
   * Output keeps the key order shown, so writing a value with statusCode 422 gives
   * {"status_code":422}.
   */
  public override fun toJson(writer: JsonWriter, `value`: Error.PaymentIncorrectStatus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }
}
