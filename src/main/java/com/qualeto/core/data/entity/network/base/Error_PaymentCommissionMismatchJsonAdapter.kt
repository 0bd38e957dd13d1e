/*
 * Moves Error.PaymentCommissionMismatch between Kotlin and a JSON object keyed only by
 * status_code. fromJson scans every member, keeps the status code and skips the rest. It creates
 * the object without arguments before applying the code, and toJson writes that single member.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_PaymentCommissionMismatchJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.PaymentCommissionMismatch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Error.PaymentCommissionMismatch").append(')')
      }

  public override fun fromJson(reader: JsonReader): Error.PaymentCommissionMismatch {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // status_code must be a value the Int adapter accepts and must not be null. A null raises
        // a JsonDataException naming both statusCode and status_code.
        0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
            "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so the reader is left positioned after this object for the
    // caller.
    reader.endObject()
    return Error.PaymentCommissionMismatch().apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.PaymentCommissionMismatch?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }
}
