/*
 * Reads and writes PaymentCategoryCodeResponse.Group as a JSON object with two keys, group and
 * title. Both go through one shared string adapter taken from Moshi at construction, and unknown
 * keys are skipped on read.
 */
package com.qualeto.android.data.network.response.sbp.global

import com.qualeto.android.data.network.response.sbp.global.PaymentCategoryCodeResponse.Group
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class PaymentCategoryCodeResponse_GroupJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Group>() {
  /**
   * The group key maps to index 0 and title to index 1 in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("group", "title")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "group")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(PaymentCategoryCodeResponse.Group)") }

  override fun fromJson(reader: JsonReader): Group {
    var group: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping both the name and the value keeps the reader positioned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> group = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Group(
        group = group,
        title = title,
    )
  }

  override fun toJson(writer: JsonWriter, value: Group?) {
    // A null Group is rejected rather than written as JSON null; callers must wrap the adapter
    // with nullSafe() for that.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    stringAdapter.toJson(writer, value.group)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
