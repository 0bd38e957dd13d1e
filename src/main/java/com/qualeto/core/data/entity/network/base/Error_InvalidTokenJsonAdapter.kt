/*
 * Maps Error.InvalidToken to and from a JSON object with "description" and "status_code" keys,
 * dispatching on the key index that selectName returns against the options table. The description
 * is stored without a null check, so an absent or null description reaches the constructor as
 * null.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Error_InvalidTokenJsonAdapter(moshi: Moshi) : JsonAdapter<Error.InvalidToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

  private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  override fun fromJson(reader: JsonReader): Error.InvalidToken {
    var description: String? = null
    // Stays null when "status_code" is missing, which the apply block below turns into keeping the
    // object's own statusCode.
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = descriptionAdapter.fromJson(reader)
        1 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
            "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.InvalidToken(
        description = description,
    ).apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  /**
   * Writes both keys in a fixed order. A null value is rejected, so callers that need null support
   * must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Error.InvalidToken?) {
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

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Error.InvalidToken").append(')') }
}
