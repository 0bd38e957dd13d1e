/*
 * Reads and writes CitiesResponse as a JSON object with the keys city_details and result_code. The
 * list is parsed through a Moshi adapter for List of CityDetail, so each element goes through
 * CityDetail's own JSON mapping. Keys may come in any order, and toJson writes them in a fixed
 * order.
 */
package com.qualeto.android.data.network.response.card.issue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CitiesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CitiesResponse>() {

    /**
     * Index 0 is city_details and index 1 is result_code, which matches the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city_details",
            "result_code")

    private val nullableListOfCityDetailAdapter: JsonAdapter<List<CityDetail>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CityDetail::class.java),
            emptySet(), "cityDetails")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "resultCode")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("CitiesResponse").append(')') }

    override fun fromJson(reader: JsonReader): CitiesResponse {
        // Missing keys leave their locals null. Neither property has a default, so the constructor
        // is called directly with no mask.
        var cityDetails: List<CityDetail>? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names that are not in options give -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                0 -> cityDetails = nullableListOfCityDetailAdapter.fromJson(reader)
                1 -> resultCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CitiesResponse(
                cityDetails = cityDetails,
                resultCode = resultCode
        )
    }

    override fun toJson(writer: JsonWriter, value: CitiesResponse?) {
        // Throws instead of writing JSON null; wrap the adapter with nullSafe to allow a null
        // value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city_details")
        nullableListOfCityDetailAdapter.toJson(writer, value.cityDetails)
        writer.name("result_code")
        nullableStringAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }
}
