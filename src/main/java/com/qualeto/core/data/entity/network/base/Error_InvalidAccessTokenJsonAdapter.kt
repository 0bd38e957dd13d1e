/*
 * Handles JSON for Error.InvalidAccessToken, which has an optional "description" and a
 * "status_code". Parsing stores both in locals, constructs the object with the description, and
 * then overwrites statusCode only when the input supplied it. Serialization writes description
 * before status_code. Keys outside these two are skipped on input and never produced on output.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_InvalidAccessTokenJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.InvalidAccessToken>() {
  /**
   * 0 is description and 1 is status_code, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "description")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.InvalidAccessToken {
    var description: String? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Null and absent are treated alike and both give a null description.
          description = descriptionAdapter.fromJson(reader)
        }
        1 -> {
          // An explicit null is rejected because statusCode is a non-null Int.
          statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
              "status_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are skipped, so new server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.InvalidAccessToken(
      description = description,
    ).apply {
      // If status_code was missing, the constructor's value stays in place.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: Error.InvalidAccessToken?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    // A null description is omitted along with its key unless serializeNulls is on.
    descriptionAdapter.toJson(writer, value.description)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * 46 is 21 for the prefix, 24 for "Error.InvalidAccessToken" and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Error.InvalidAccessToken").append(')') }
}
