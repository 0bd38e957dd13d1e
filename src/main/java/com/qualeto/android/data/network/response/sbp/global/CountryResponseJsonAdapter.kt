/*
 * Reads and writes CountryResponse as a JSON object with keys code, icon and name, all through one
 * nullable String adapter from the given Moshi instance. fromJson collects values into locals and
 * builds the object after endObject, so absent keys give null fields and unknown keys are skipped
 * with their values.
 */
package com.qualeto.android.data.network.response.sbp.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CountryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "icon", "name")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = "GeneratedJsonAdapter(CountryResponse)"

  override fun fromJson(reader: JsonReader): CountryResponse {
    var code: String? = null
    var icon: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Matches the options order: 0 code, 1 icon, 2 name. A repeated key overwrites the earlier
      // value, so {"code":"a","code":"b"} yields code "b".
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> icon = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CountryResponse(
        code = code,
        icon = icon,
        name = name
    )
  }

  /**
   * A null value throws instead of being written as JSON null; writing one needs the adapter
   * wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CountryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
