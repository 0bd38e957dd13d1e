/*
 * Converts one chat mark to and from JSON and enforces that both "manager_id" and "message_id" are
 * present and non-null. Fields are collected as nullable locals while reading and checked twice: a
 * JSON null fails at once with unexpectedNull, and a key that never appears fails with
 * missingProperty after the object closes.
 */
package com.qualeto.android.data.network.response.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatResponse_MarkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChatResponse.MarkResponse>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("manager_id", "message_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "managerId")

  /**
   * The primitive long type is used because messageId is a non-nullable Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "messageId")

  override fun fromJson(reader: JsonReader): ChatResponse.MarkResponse {
    var managerId: String? = null
    var messageId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "manager_id": null throws at once, naming both the Kotlin property and the
        // JSON key.
        0 -> managerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("managerId", "manager_id",
            reader)
        // Same rule for "message_id": for example, {"manager_id":"7","message_id":null} fails
        // here, while {"manager_id":"7"} fails later in the constructor call.
        1 -> messageId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "message_id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // At this point a local that is still null means the key was absent, so missingProperty is
    // thrown instead of unexpectedNull.
    return ChatResponse.MarkResponse(
        managerId = managerId ?: throw Util.missingProperty("managerId", "manager_id", reader),
        messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatResponse.MarkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("manager_id")
    stringAdapter.toJson(writer, value_.managerId)
    writer.name("message_id")
    longAdapter.toJson(writer, value_.messageId)
    writer.endObject()
  }

  /**
   * 47 = 21 prefix characters + 25 for "ChatResponse.MarkResponse" + 1 for ")".
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ChatResponse.MarkResponse").append(')')
      }
}
