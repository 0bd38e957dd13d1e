/*
 * Reads and writes ManagersResponse.AnswerObjectResponse as a JSON object with two required string
 * keys, point_text and point_icon. fromJson fills nullable locals while scanning names, skips
 * unknown keys and checks both values after endObject. toJson writes them back in the same order.
 */
package com.qualeto.android.data.network.response.sylavel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ManagersResponse_AnswerObjectResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ManagersResponse.AnswerObjectResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("point_text", "point_icon")

  /**
   * One String adapter is shared by both fields, since they have the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pointText")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ManagersResponse.AnswerObjectResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): ManagersResponse.AnswerObjectResponse {
    var pointText: String? = null
    var pointIcon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // An explicit null for either key throws at once, naming the Kotlin property and the JSON
      // key.
      0 -> pointText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointText",
          "point_text", reader)
      1 -> pointIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointIcon",
          "point_icon", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // pointText is checked first, so when both keys are missing the error names point_text.
    return ManagersResponse.AnswerObjectResponse(
      pointText = pointText ?: throw Util.missingProperty("pointText", "point_text", reader),
      pointIcon = pointIcon ?: throw Util.missingProperty("pointIcon", "point_icon", reader)
    )
  }

  /**
   * A null value throws here. Wrapping the adapter with nullSafe writes a JSON null instead.
   */
  override fun toJson(writer: JsonWriter, `value`: ManagersResponse.AnswerObjectResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in " +
          ".nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("point_text")
    stringAdapter.toJson(writer, value.pointText)
    writer.name("point_icon")
    stringAdapter.toJson(writer, value.pointIcon)
    writer.endObject()
  }
}
