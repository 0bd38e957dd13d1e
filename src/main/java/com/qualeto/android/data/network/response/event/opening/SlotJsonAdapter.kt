/*
 * Converts Slot to and from a JSON object with the keys token, start_at and end_at. All three are
 * optional and nullable, so fromJson never fails on a missing key or a null value. It skips
 * unknown keys and keeps the last value of a repeated one.
 */
package com.qualeto.android.data.network.response.event.opening

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlotJsonAdapter(moshi: Moshi) : JsonAdapter<Slot>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "start_at", "end_at")

  /**
   * One nullable String adapter serves all three fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): Slot {
    var token: String? = null
    var startAt: String? = null
    var endAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader)
        1 -> startAt = stringAdapter.fromJson(reader)
        2 -> endAt = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys never seen stay null, e.g. {} gives Slot(null, null, null).
    return Slot(token = token, startAt = startAt, endAt = endAt)
  }

  override fun toJson(writer: JsonWriter, value: Slot?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("start_at")
    stringAdapter.toJson(writer, value.startAt)
    writer.name("end_at")
    stringAdapter.toJson(writer, value.endAt)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Slot)"
}
