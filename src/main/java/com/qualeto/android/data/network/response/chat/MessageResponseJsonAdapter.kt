/*
 * Reads and writes MessageResponse as a JSON object with Moshi, matching key names to fields
 * through a fixed options table. The delegate adapters for each value type are fetched once from
 * the Moshi instance at construction. Fields of the same type share one adapter: the string
 * adapter serves text and the three manager fields. fromJson gathers values into locals and builds
 * the object only after the whole JSON object has been read. toJson writes the eleven keys in the
 * same order as the options table.
 */
package com.qualeto.android.data.network.response.chat

import com.qualeto.android.data.network.response.common.HiceFileResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import java.util.Date

class MessageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the when
   * branches in fromJson. For example, "seen" is at index 6 and lands in seen. A new key needs an
   * entry appended here and a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sent_at", "updated_at", "text", "files",
      "from_client", "seen", "declined_files", "manager_id", "manager_name", "manager_image")

  /**
   * javaObjectType asks for the boxed Long so that a JSON null can be read. The name argument only
   * labels this adapter in Moshi's error messages, even though the adapter is also used for other
   * fields.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "messageId")

  /**
   * Moshi has no built-in adapter for Date, so building this adapter relies on one being
   * registered on the Moshi instance passed in. The same adapter reads both sent_at and
   * updated_at.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "sentAt")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * The parameterized type List<HiceFileResponse> makes Moshi decode each array element with the
   * element's own adapter.
   */
  private val listOfHiceFileResponseAdapter: JsonAdapter<List<HiceFileResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HiceFileResponse::class.java), emptySet(), "files")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "fromClient")

  private val listOfDeclinedFileResponseAdapter: JsonAdapter<List<DeclinedFileResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeclinedFileResponse::class.java), emptySet(), "declinedFiles")

  /**
   * The capacity of 37 is the exact length of the result: "GeneratedJsonAdapter(" is 21
   * characters, "MessageResponse" is 15, and ")" is 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MessageResponse").append(')') }

  override fun fromJson(reader: JsonReader): MessageResponse {
    // Every local starts as null, so any key absent from the JSON leaves that field null in the
    // result.
    var messageId: Long? = null
    var sentAt: Date? = null
    var updatedAt: Date? = null
    var text: String? = null
    var files: List<HiceFileResponse>? = null
    var fromClient: Boolean? = null
    var seen: Boolean? = null
    var declinedFiles: List<DeclinedFileResponse>? = null
    var managerId: String? = null
    var managerName: String? = null
    var managerImage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name it does not know. If a key
      // appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> messageId = longAdapter.fromJson(reader)
        1 -> sentAt = dateAdapter.fromJson(reader)
        2 -> updatedAt = dateAdapter.fromJson(reader)
        3 -> text = stringAdapter.fromJson(reader)
        4 -> files = listOfHiceFileResponseAdapter.fromJson(reader)
        5 -> fromClient = booleanAdapter.fromJson(reader)
        6 -> seen = booleanAdapter.fromJson(reader)
        7 -> declinedFiles = listOfDeclinedFileResponseAdapter.fromJson(reader)
        8 -> managerId = stringAdapter.fromJson(reader)
        9 -> managerName = stringAdapter.fromJson(reader)
        10 -> managerImage = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value drops the whole unknown entry, including any
          // nested object or array, so the loop can go on to the next key.
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace here leaves the reader positioned just after this object for the
    // caller.
    reader.endObject()
    return MessageResponse(
        messageId = messageId,
        sentAt = sentAt,
        updatedAt = updatedAt,
        text = text,
        files = files,
        fromClient = fromClient,
        seen = seen,
        declinedFiles = declinedFiles,
        managerId = managerId,
        managerName = managerName,
        managerImage = managerImage
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.messageId)
    writer.name("sent_at")
    dateAdapter.toJson(writer, value_.sentAt)
    writer.name("updated_at")
    dateAdapter.toJson(writer, value_.updatedAt)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("files")
    listOfHiceFileResponseAdapter.toJson(writer, value_.files)
    writer.name("from_client")
    booleanAdapter.toJson(writer, value_.fromClient)
    writer.name("seen")
    booleanAdapter.toJson(writer, value_.seen)
    writer.name("declined_files")
    listOfDeclinedFileResponseAdapter.toJson(writer, value_.declinedFiles)
    writer.name("manager_id")
    stringAdapter.toJson(writer, value_.managerId)
    writer.name("manager_name")
    stringAdapter.toJson(writer, value_.managerName)
    writer.name("manager_image")
    stringAdapter.toJson(writer, value_.managerImage)
    writer.endObject()
  }
}
