/*
 * Reads and writes OrsResponse as a JSON object with the keys result_code and data, and both are
 * required. fromJson collects each known key and skips unknown ones. A JSON null in either key
 * fails at once with unexpectedNull. After the closing brace, any key that never appeared fails
 * with missingProperty. Neither field has a default, so the constructor is called directly.
 */
package com.qualeto.android.data.network.response.ors

import com.qualeto.android.data.network.response.event.opening.OpeningDetailsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OrsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  /**
   * The field is declared non-null, so fromJson treats a null from this adapter as an error
   * instead of storing it.
   */
  private val dataAdapter: JsonAdapter<OpeningDetailsResponse> =
      moshi.adapter(OpeningDetailsResponse::class.java, emptySet(), "data")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OrsResponse").append(')') }

  override fun fromJson(reader: JsonReader): OrsResponse {
    var resultCode: String? = null
    var data: OpeningDetailsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
              "result_code", reader)
        }
        1 -> {
          // The error names the property data_ while the JSON key is data.
          data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"result_code":"ok"} gets through the loop but throws missingProperty for data
    // here.
    return OrsResponse(
      resultCode = resultCode ?: throw Util.missingProperty("resultCode",
          "result_code", reader),
      data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value.resultCode)
    writer.name("data")
    // The nested adapter writes the whole details object under the data key.
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
