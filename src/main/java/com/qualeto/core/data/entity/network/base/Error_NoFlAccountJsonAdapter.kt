/*
 * Converts Error.NoFlAccount to and from a one-key JSON object holding status_code. fromJson skips
 * unrecognised keys and builds the error with no arguments. It then replaces statusCode only when
 * the key was present. toJson emits the same key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [Error.NoFlAccount]. */
class Error_NoFlAccountJsonAdapter(moshi: Moshi) : JsonAdapter<Error.NoFlAccount>() {
  val options: JsonReader.Options = JsonReader.Options.of("status_code")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Error.NoFlAccount {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws unexpectedNull, and a repeated key keeps its last value.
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
    // For {"status_code":403} the result has statusCode 403, while for {} it keeps its own
    // default.
    return Error.NoFlAccount().apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.NoFlAccount?) {
    // Writing a null value throws, so the caller must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity of 39 is 21 prefix characters plus 17 for Error.NoFlAccount plus 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Error.NoFlAccount").append(')') }
}
