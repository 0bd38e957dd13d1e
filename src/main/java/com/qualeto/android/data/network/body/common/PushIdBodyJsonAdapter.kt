/*
 * Maps PushIdBody to a JSON object keyed "push_id", which differs from the Kotlin property name
 * pushId. fromJson skips unknown keys and leaves pushId null when the key is missing or its value
 * is null. toJson always emits the key and throws for a null body.
 */
package com.qualeto.android.data.network.body.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class PushIdBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushIdBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("push_id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "pushId")

  /**
   * No mask is kept here: pushId has no default, so a missing key simply passes null to the
   * constructor.
   */
  override fun fromJson(reader: JsonReader): PushIdBody {
    var pushId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pushId = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushIdBody(
      pushId = pushId
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushIdBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("push_id")
    stringAdapter.toJson(writer, value_.pushId)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PushIdBody").append(')') }
}
