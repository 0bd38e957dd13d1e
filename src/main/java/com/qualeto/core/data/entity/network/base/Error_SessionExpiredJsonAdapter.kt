/*
 * Converts Error.SessionExpired to and from a JSON object with an optional description and a
 * status_code. The description goes to the constructor, other keys are skipped, and statusCode is
 * assigned on the created object afterwards.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Error_SessionExpiredJsonAdapter(moshi: Moshi) : JsonAdapter<Error.SessionExpired>() {
  /**
   * Index 0 is description and index 1 is status_code, which the when-branches in fromJson rely
   * on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  override fun fromJson(reader: JsonReader): Error.SessionExpired {
    var description: String? = null
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A missing or null description both pass null to the constructor.
        0 -> description = nullableStringAdapter.fromJson(reader)
        // An explicit null status_code throws a JsonDataException instead of being stored.
        1 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
      }
    }
    reader.endObject()

    return Error.SessionExpired(description = description).apply {
      // Keeps the object's own statusCode when the JSON had none.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  /**
   * Throws on null; wrap with nullSafe() for nullable values.
   */
  override fun toJson(writer: JsonWriter, value: Error.SessionExpired?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)

    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)

    writer.endObject()
  }

  override fun toString(): String {
    // 42 is the exact output length: 21 + 20 + 1.
    return buildString(42) {
      append("GeneratedJsonAdapter(")
      append("Error.SessionExpired")
      append(')')
    }
  }
}
