/*
 * Converts Error.NoSignaturesError to and from a JSON object whose only known key is status_code.
 * fromJson skips every other key and constructs the error with no arguments. It overrides
 * statusCode only if the key was read. toJson writes that key alone.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [Error.NoSignaturesError]. */
class Error_NoSignaturesErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error.NoSignaturesError>() {
  val options: JsonReader.Options = JsonReader.Options.of("status_code")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Error.NoSignaturesError {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null status_code throws, while an absent one leaves the local null.
        0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of an unknown key is skipped whatever its shape, including nested objects or
          // arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // statusCode is set after construction: a read value replaces the default, and otherwise the
    // default remains.
    return Error.NoSignaturesError().apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.NoSignaturesError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity of 45 is 21 prefix characters plus 23 for the class name plus 1.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Error.NoSignaturesError").append(')') }
}
