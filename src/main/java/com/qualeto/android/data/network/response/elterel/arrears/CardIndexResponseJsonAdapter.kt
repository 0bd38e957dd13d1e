/*
 * Moshi adapter for CardIndexResponse with the keys details and result_code. Unlike every field in
 * the nested objects, details is required: fromJson throws if its value is JSON null or if the key
 * never appears. result_code may be absent or null. toJson writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.elterel.arrears

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class CardIndexResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardIndexResponse>() {
    /**
     * Index 0 is details and 1 is result_code, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("details",
        "result_code")

    private val cardIndexDetailsResponseAdapter: JsonAdapter<CardIndexDetailsResponse> =
        moshi.adapter(CardIndexDetailsResponse::class.java, emptySet(), "details")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CardIndexResponse" + ")"

    override fun fromJson(reader: JsonReader): CardIndexResponse {
        var details: CardIndexDetailsResponse? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, at read time with the reader's path; a missing
                // key is caught after the loop instead.
                0 -> details = cardIndexDetailsResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("details", "details", reader)
                1 -> resultCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardIndexResponse(
            details = details ?: throw Util.missingProperty("details", "details", reader),
            resultCode = resultCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardIndexResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        cardIndexDetailsResponseAdapter.toJson(writer, value_.details)
        writer.name("result_code")
        nullableStringAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }
}
