/*
 * Maps Error.MaxFilesExceeded to and from JSON with "title", "message" and "status_code", read in
 * any order and matched by index in the options table. Title and message are required. A JSON null
 * for either throws as soon as it is read, and a missing key throws through missingProperty after
 * the object closes. The status code stays optional and falls back to the object's own value.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Error_MaxFilesExceededJsonAdapter(moshi: Moshi) : JsonAdapter<Error.MaxFilesExceeded>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "message", "status_code")

  /**
   * This single String adapter serves both "title" and "message", for reading and for writing.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  override fun fromJson(reader: JsonReader): Error.MaxFilesExceeded {
    var title: String? = null
    var message: String? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        1 -> message = titleAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message",
            reader)
        2 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
            "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title":"T"} gets through the loop, then throws here for "message" because message
    // is still null.
    return Error.MaxFilesExceeded(
        title = title ?: throw missingProperty("title", "title", reader),
        message = message ?: throw missingProperty("message", "message", reader),
    ).apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.MaxFilesExceeded?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the order title, message, status_code, matching the options table.
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("message")
    titleAdapter.toJson(writer, value.message)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Error.MaxFilesExceeded").append(')') }
}
