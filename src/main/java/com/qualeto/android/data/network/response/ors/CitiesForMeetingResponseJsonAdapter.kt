/*
 * Reads and writes the cities-for-meeting object, which has a required result code and a nullable
 * city list. Unknown keys are skipped. An explicit null result code fails while reading, and an
 * absent one fails once the object is closed. Cities have no default, so an absent key just leaves
 * null and the constructor is called directly, without a mask.
 */
package com.qualeto.android.data.network.response.ors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class CitiesForMeetingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CitiesForMeetingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result_code",
        "cities")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")

    private val citiesAdapter: JsonAdapter<List<CityForMeetingResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        CityForMeetingResponse::class.java), emptySet(), "cities")

    public override fun fromJson(reader: JsonReader): CitiesForMeetingResponse {
        var resultCode: String? = null
        var cities: List<CityForMeetingResponse>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode", "result_code", reader)
                    }
                }
                // Each city is decoded through the element adapter for CityForMeetingResponse, so
                // one incomplete city fails the whole reply.
                1 -> cities = citiesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return CitiesForMeetingResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            cities = cities
        )
    }

    public override fun toJson(writer: JsonWriter, value: CitiesForMeetingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("cities")
        citiesAdapter.toJson(writer, value.cities)
        writer.endObject()
    }

    /**
     * 46 is 21 prefix characters, 24 for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("CitiesForMeetingResponse").append(')')
        }
}
