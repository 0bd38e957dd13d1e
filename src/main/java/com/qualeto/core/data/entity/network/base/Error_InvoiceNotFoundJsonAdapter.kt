/*
 * Serialises Error.InvoiceNotFound as a JSON object holding only "status_code". It deserialises by
 * creating the object with no arguments and then copying in any code read. Unrecognised keys are
 * skipped with skipName and skipValue, so extra fields sent alongside the code do not make parsing
 * fail.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Error_InvoiceNotFoundJsonAdapter(moshi: Moshi) : JsonAdapter<Error.InvoiceNotFound>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  override fun fromJson(reader: JsonReader): Error.InvoiceNotFound {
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
    // If "status_code" never appeared, the object keeps its own statusCode value instead of
    // receiving null.
    return Error.InvoiceNotFound().apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.InvoiceNotFound?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * 43 = 21 prefix characters + 21 for "Error.InvoiceNotFound" + 1 for ")".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Error.InvoiceNotFound").append(')') }
}
