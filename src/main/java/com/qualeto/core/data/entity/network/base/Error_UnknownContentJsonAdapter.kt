/*
 * Converts Error.UnknownContent to and from JSON with "title", "message" and "status_code". title
 * and message are both read and written through titleAdapter, a nullable String adapter, and go
 * into the constructor. statusCode is set afterwards. Unknown keys are skipped, and toJson writes
 * the three keys in options order.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter

class Error_UnknownContentJsonAdapter(moshi: Moshi) : JsonAdapter<Error.UnknownContent>() {
  /**
   * selectName yields 0 for title, 1 for message, 2 for status_code and -1 otherwise.
   */
  val options: JsonReader.Options = JsonReader.Options.of("title", "message", "status_code")

  val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

  /**
   * 42 = 21 + 20 for "Error.UnknownContent" + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Error.UnknownContent").append(')')
  }

  override fun fromJson(reader: JsonReader): Error.UnknownContent {
    var title: String? = null
    var message: String? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // title and message treat null and absence alike, and either case arrives at the
        // constructor as null.
        0 -> title = titleAdapter.fromJson(reader)
        1 -> message = titleAdapter.fromJson(reader)
        2 -> {
          statusCode = statusCodeAdapter.fromJson(reader)
          if (statusCode == null) {
            throw Util.missingProperty("statusCode", "status_code", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = Error.UnknownContent(
        title = title,
        message = message
    )
    // statusCode is outside the constructor, so a missing key keeps its default.
    result.statusCode = statusCode ?: result.statusCode
    return result
  }

  override fun toJson(writer: JsonWriter, value: Error.UnknownContent?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("title")
      titleAdapter.toJson(writer, value.title)
      writer.name("message")
      titleAdapter.toJson(writer, value.message)
      writer.name("status_code")
      JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
  }
}
