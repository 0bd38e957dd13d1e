/*
 * Converts Error.NotEligible to and from JSON with an optional description string and a
 * status_code. fromJson reads the keys in any order and builds the error from description. It then
 * sets statusCode only when that key appeared. toJson writes description first and then
 * status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [Error.NotEligible]. */
class Error_NotEligibleJsonAdapter(moshi: Moshi) : JsonAdapter<Error.NotEligible>() {
  val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

  /**
   * A nullable adapter, so a JSON null description decodes to null rather than failing.
   */
  val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Error.NotEligible {
    var description: String? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = descriptionAdapter.fromJson(reader)
        // status_code is stricter than description: it may be omitted but must not be null.
        1 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.NotEligible(
        description = description
    ).apply {
      // For {"description":"x"} the description is "x" and statusCode keeps the default held by
      // the new object.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.NotEligible?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity of 39 is 21 prefix characters plus 17 for Error.NotEligible plus 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Error.NotEligible").append(')') }
}
