/*
 * Converts Error.NotAllPaymentsExists to and from a JSON object holding only status_code. fromJson
 * skips other keys and creates the error with no arguments. It overrides statusCode when a value
 * was read. toJson writes that single key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [Error.NotAllPaymentsExists]. */
class Error_NotAllPaymentsExistsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Error.NotAllPaymentsExists>() {
  val options: JsonReader.Options = JsonReader.Options.of("status_code")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Error.NotAllPaymentsExists {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // This rejects a JSON null, and if the key repeats the later value wins.
        0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"status_code":404,"x":1} the x member is skipped and statusCode becomes 404.
    return Error.NotAllPaymentsExists().apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.NotAllPaymentsExists?) {
    // Null values are refused, so wrap this adapter with nullSafe() to write them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity of 48 is 21 prefix characters plus 26 for the class name plus 1.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Error.NotAllPaymentsExists").append(')') }
}
