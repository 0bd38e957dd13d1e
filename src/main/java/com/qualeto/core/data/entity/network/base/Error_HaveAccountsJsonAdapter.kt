/*
 * Converts Error.HaveAccounts between JSON and Kotlin. The object carries an optional "message"
 * string and a required-if-present "status_code" integer. fromJson gathers both, passes message to
 * the constructor and then overwrites statusCode if it was read. toJson writes message first and
 * then status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_HaveAccountsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.HaveAccounts>() {
  /**
   * Index 0 is "message" and index 1 is "status_code", matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "status_code")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.HaveAccounts {
    var message: String? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the status code, a JSON null or a missing key here simply yields a null
          // message.
          message = messageAdapter.fromJson(reader)
        }
        1 -> {
          // A null value is rejected because the property is a non-null Int.
          statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
              "status_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.HaveAccounts(
      message = message,
    ).apply {
      // Applied after construction, since statusCode is not a constructor parameter here.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: Error.HaveAccounts?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    // With a null message, Moshi's JsonWriter drops the name and the value unless serializeNulls
    // is enabled on the writer.
    messageAdapter.toJson(writer, value.message)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * 40 is 21 for the prefix, 18 for "Error.HaveAccounts" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Error.HaveAccounts").append(')') }
}
