/*
 * Reads and writes MeetingSlotsResponse as a JSON object with the keys result_code and slots. The
 * slot list goes through a List<SlotResponse> adapter from Moshi. result_code must be present and
 * non-null. slots may be absent or null and then stays null, so the constructor is called directly
 * without a default mask.
 */
package com.qualeto.android.data.network.response.ors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MeetingSlotsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MeetingSlotsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "slots")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  /**
   * newParameterizedType keeps the element type, so Moshi applies the SlotResponse adapter to each
   * element of the list.
   */
  private val slotsAdapter: JsonAdapter<List<SlotResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlotResponse::class.java),
          emptySet(), "slots")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MeetingSlotsResponse").append(')') }

  override fun fromJson(reader: JsonReader): MeetingSlotsResponse {
    var resultCode: String? = null
    var slots: List<SlotResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
              "result_code", reader)
        }
        1 -> {
          // There is no null check here: a JSON null passes through, and transform later maps a
          // null list to an empty one.
          slots = slotsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only resultCode can fail at this point; slots is passed on whether it is set or not.
    return MeetingSlotsResponse(
      resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
      slots = slots
    )
  }

  override fun toJson(writer: JsonWriter, value: MeetingSlotsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value.resultCode)
    writer.name("slots")
    slotsAdapter.toJson(writer, value.slots)
    writer.endObject()
  }
}
