/*
 * Converts Error.InsufficientFunds to and from JSON with a nullable "description" and an integer
 * "status_code". fromJson fills locals for both, passes description to the constructor, and then
 * sets statusCode only when the input held it. toJson writes both keys in table order. A null
 * description is allowed in both directions, but a null status code is not.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_InsufficientFundsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.InsufficientFunds>() {
  /**
   * Position matters: 0 selects description and 1 selects status_code in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "description")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.InsufficientFunds {
    var description: String? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // No null check: both a JSON null and a missing key yield a null description.
          description = descriptionAdapter.fromJson(reader)
        }
        1 -> {
          // A null status code throws a JsonDataException that cites both the property and the
          // JSON key.
          statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
              "status_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipped keys leave no trace on the resulting object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.InsufficientFunds(
      description = description,
    ).apply {
      // statusCode is set after construction, so a missing key keeps the constructor's value.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: Error.InsufficientFunds?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    // A null description is dropped from the output along with its name unless the writer
    // serializes nulls.
    descriptionAdapter.toJson(writer, value.description)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * 45 is 21 for the prefix, 23 for "Error.InsufficientFunds" and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Error.InsufficientFunds").append(')') }
}
