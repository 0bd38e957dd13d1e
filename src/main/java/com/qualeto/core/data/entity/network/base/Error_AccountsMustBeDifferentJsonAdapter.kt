/*
 * Converts Error.AccountsMustBeDifferent to and from a JSON object with the keys title, message
 * and status_code. fromJson reads the object in one pass, matching each key to an index in options
 * and passing its value to the adapter for that field. Keys it does not know are skipped. The
 * fields it collected are then passed to the constructor, and status_code is applied afterwards.
 * toJson writes the same three keys in a fixed order.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.unexpectedNull

public class Error_AccountsMustBeDifferentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.AccountsMustBeDifferent>() {
  /**
   * The index of each name here must match the branches in fromJson: 0 is title, 1 is message and
   * 2 is status_code.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "message",
      "status_code",
  )

  /**
   * This one nullable String adapter serves both title and message, so either may be absent or
   * JSON null and still parse.
   */
  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(java.lang.String::class.java, emptySet(),
      "title")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.AccountsMustBeDifferent {
    var title: String? = null
    var message: String? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        1 -> message = titleAdapter.fromJson(reader)
        // A JSON null for status_code throws, because the Int adapter can return null but
        // statusCode must hold an Int.
        2 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw
            unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read wins, since each branch simply reassigns its
    // local.
    return Error.AccountsMustBeDifferent(title, message).also {
      // When status_code is absent, the instance keeps the statusCode its constructor set; for
      // example {"title":"x"} yields title "x", message null and the default code.
      it.statusCode = statusCode ?: it.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.AccountsMustBeDifferent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("message")
    titleAdapter.toJson(writer, value.message)
    writer.name("status_code")
    // Moshi's writer drops a name whose value is null unless serializeNulls is on, so a null title
    // or message is normally left out.
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  public override fun toString(): kotlin.String =
      "GeneratedJsonAdapter(Error.AccountsMustBeDifferent)"
}
