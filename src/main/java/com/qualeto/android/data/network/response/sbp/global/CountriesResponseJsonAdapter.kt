/*
 * Reads and writes CountriesResponse as a JSON object with keys countries and result_code. The
 * list goes to the adapter Moshi resolves for List<CountryResponse>, so each country is parsed by
 * the adapter found for that class, and result_code goes through a nullable String adapter.
 * fromJson accepts keys in any order, skips unknown ones and leaves missing ones null. toJson
 * always writes both keys in the same order.
 */
package com.qualeto.android.data.network.response.sbp.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class CountriesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("countries", "result_code")

  private val listOfCountryResponseAdapter: JsonAdapter<List<CountryResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CountryResponse::class.java),
      emptySet(), "countries")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  override fun toString(): String = "GeneratedJsonAdapter(CountriesResponse)"

  override fun fromJson(reader: JsonReader): CountriesResponse {
    var countries: List<CountryResponse>? = null
    var resultCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is countries and 1 is result_code, matching options; -1 covers every other key.
      // For example, {"result_code":"0"} yields a null countries list.
      when (reader.selectName(options)) {
        0 -> countries = listOfCountryResponseAdapter.fromJson(reader)
        1 -> resultCode = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CountriesResponse(
        countries = countries,
        resultCode = resultCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: CountriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countries")
    listOfCountryResponseAdapter.toJson(writer, value_.countries)
    writer.name("result_code")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.endObject()
  }
}
