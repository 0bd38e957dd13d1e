package com.qualeto.android.data.network.response.elterel.arrears

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import mm.n_2

import om.b_2

/**
 * Unlike the nested adapters, this one requires details to be present and non-null.
 */
class CardIndexResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardIndexResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("details",
        "result_code")

    private val cardIndexDetailsResponseAdapter: JsonAdapter<CardIndexDetailsResponse> =
        moshi.adapter(CardIndexDetailsResponse::class.java, emptySet(), "details")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CardIndexResponse" + ")"

    override fun fromJson(reader: JsonReader): CardIndexResponse {
        // It is nullable while reading so that an absent key can be caught after the loop.
        var details: CardIndexDetailsResponse? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for details fails here, as soon as it is read.
                0 -> details = cardIndexDetailsResponseAdapter.fromJson(reader)
                        ?: throw b_2.l("details", "details", reader)
                1 -> resultCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing details key is caught only after the whole object has been read.
        return CardIndexResponse(
            details = details ?: throw b_2.f("details", "details", reader),
            resultCode = resultCode
        )
    }

    override fun toJson(writer: n_2, value_: CardIndexResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.u("details")
        cardIndexDetailsResponseAdapter.toJson(writer, value_.details)
        writer.u("result_code")
        nullableStringAdapter.toJson(writer, value_.resultCode)
        writer.m()
    }
}
