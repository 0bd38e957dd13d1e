/*
 * Reads and writes MessagesResponse, one page of chat messages, as a JSON object with Moshi. It
 * follows the same pattern as the message adapter: the delegate adapters are built once from the
 * passed Moshi instance, fromJson fills nullable locals keyed by the index in options, and toJson
 * writes the four keys in table order. The "messages" array is read and written element by element
 * through whatever adapter Moshi resolves for MessageResponse.
 */
package com.qualeto.android.data.network.response.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class MessagesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessagesResponse>() {
  /**
   * The index order here must match the when branches in fromJson: has_more_after is 0 and chat is
   * 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("has_more_after", "has_more_before", "messages",
      "chat")

  /**
   * One boxed Boolean adapter serves both the has_more_after and has_more_before flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasMoreAfter")

  private val listOfMessageResponseAdapter: JsonAdapter<List<MessageResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageResponse::class.java), emptySet(), "messages")

  private val chatResponseAdapter: JsonAdapter<ChatResponse?> = moshi.adapter(ChatResponse::class.java,
      emptySet(), "chat")

  /**
   * The capacity of 38 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 16 for "MessagesResponse", and 1 for ")".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MessagesResponse").append(')') }

  override fun fromJson(reader: JsonReader): MessagesResponse {
    var hasMoreAfter: Boolean? = null
    var hasMoreBefore: Boolean? = null
    var messages: List<MessageResponse>? = null
    var chat: ChatResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is missing leaves its local null, and a duplicate key keeps the last value
      // read.
      when (reader.selectName(options)) {
        0 -> hasMoreAfter = booleanAdapter.fromJson(reader)
        1 -> hasMoreBefore = booleanAdapter.fromJson(reader)
        2 -> messages = listOfMessageResponseAdapter.fromJson(reader)
        3 -> chat = chatResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key and its whole value are skipped together, so extra fields sent by the
          // server do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessagesResponse(
        hasMoreAfter = hasMoreAfter,
        hasMoreBefore = hasMoreBefore,
        messages = messages,
        chat = chat
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessagesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, each through the same delegate
    // adapter used for reading.
    writer.beginObject()
    writer.name("has_more_after")
    booleanAdapter.toJson(writer, value_.hasMoreAfter)
    writer.name("has_more_before")
    booleanAdapter.toJson(writer, value_.hasMoreBefore)
    writer.name("messages")
    listOfMessageResponseAdapter.toJson(writer, value_.messages)
    writer.name("chat")
    chatResponseAdapter.toJson(writer, value_.chat)
    writer.endObject()
  }
}
