/*
 * Converts ChatResponse to and from a JSON object with a string key and a key holding a list. The
 * list is decoded by an adapter that Moshi resolves for List<MarkResponse>, which in turn
 * delegates each element to the MarkResponse adapter. A failure in any element aborts the whole
 * parse.
 */
package com.qualeto.android.data.network.response.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChatResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChatResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("default_message",
      "messages_with_marks")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "defaultMessage")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi picks the MarkResponse adapter for
   * the items rather than a generic one.
   */
  private val messagesWithMarksAdapter: JsonAdapter<List<ChatResponse.MarkResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChatResponse.MarkResponse::class.java),
      emptySet(), "messagesWithMarks")

  /**
   * Both fields are nullable, so a missing key or an empty object gives a ChatResponse with nulls
   * rather than an error.
   */
  override fun fromJson(reader: JsonReader): ChatResponse {
    var defaultMessage: String? = null
    var messagesWithMarks: List<ChatResponse.MarkResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> defaultMessage = stringAdapter.fromJson(reader)
        // An invalid mark, such as one without "message_id", throws from here and no ChatResponse
        // is returned.
        1 -> messagesWithMarks = messagesWithMarksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChatResponse(
        defaultMessage = defaultMessage,
        messagesWithMarks = messagesWithMarks
    )
  }

  /**
   * A null messagesWithMarks is passed straight to the list adapter, which is responsible for
   * writing it.
   */
  override fun toJson(writer: JsonWriter, value_: ChatResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default_message")
    stringAdapter.toJson(writer, value_.defaultMessage)
    writer.name("messages_with_marks")
    messagesWithMarksAdapter.toJson(writer, value_.messagesWithMarks)
    writer.endObject()
  }

  /**
   * 34 = 21 prefix characters + 12 for "ChatResponse" + 1 for ")".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChatResponse").append(')') }
}
