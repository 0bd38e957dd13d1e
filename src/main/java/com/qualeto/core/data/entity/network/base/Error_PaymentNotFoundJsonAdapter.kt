/*
 * Encodes and decodes Error.PaymentNotFound, whose JSON form is an object with status_code.
 * fromJson ignores other members, builds the instance without arguments and copies in the parsed
 * code when present. toJson writes the current statusCode.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_PaymentNotFoundJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.PaymentNotFound>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  /**
   * The capacity 43 matches the length of GeneratedJsonAdapter(Error.PaymentNotFound), so the
   * builder needs no resizing.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Error.PaymentNotFound").append(')')
      }

  public override fun fromJson(reader: JsonReader): Error.PaymentNotFound {
    // Stays null until status_code is read, which lets the apply block tell an absent key from a
    // present one.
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
    return Error.PaymentNotFound().apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.PaymentNotFound?) {
    // Null input throws NullPointerException, and nullSafe() is the route for nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }
}
