/*
 * Converts Error.NameAlreadyUsed, whose JSON carries only status_code, to and from a one-key
 * object. fromJson skips all other keys and creates the error with no arguments. It replaces
 * statusCode only when the key was present. toJson writes just that key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [Error.NameAlreadyUsed]. */
class Error_NameAlreadyUsedJsonAdapter(moshi: Moshi) : JsonAdapter<Error.NameAlreadyUsed>() {
  val options: JsonReader.Options = JsonReader.Options.of("status_code")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Error.NameAlreadyUsed {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, and for a duplicate key the last value is kept.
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
    // For {} the loop never assigns statusCode, so the instance keeps its own value.
    return Error.NameAlreadyUsed().apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.NameAlreadyUsed?) {
    // A null value is refused here, so callers that need nulls must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity of 43 is 21 prefix characters plus 21 for Error.NameAlreadyUsed plus 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Error.NameAlreadyUsed")
      append(')') }
}
