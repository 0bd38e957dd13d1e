/*
 * Reads and writes CardDetailsResponse as a JSON object holding a nested card_details object and a
 * result_code string. The nested object is handed to the adapter Moshi supplies for CardDetails,
 * so its parsing follows that type's own rules. fromJson here only routes the two keys and skips
 * the rest.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CardDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardDetailsResponse>() {

    /**
     * Index 0 is card_details and 1 is result_code; fromJson's branches follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "card_details",
        "result_code"
    )

    private val nullableCardDetailsAdapter: JsonAdapter<CardDetails> = moshi.adapter(
        CardDetails::class.java,
        emptySet(),
        "cardDetails"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "resultCode"
    )

    /**
     * A missing card_details key leaves cardDetails null.
     */
    override fun fromJson(reader: JsonReader): CardDetailsResponse {
        reader.beginObject()
        var cardDetails: CardDetails? = null
        var resultCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardDetails = nullableCardDetailsAdapter.fromJson(reader)
                1 -> resultCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unread name of an unknown key is skipped before its value, which may be
                    // a whole nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardDetailsResponse(
            cardDetails = cardDetails,
            resultCode = resultCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardDetailsResponse?) {
        // A null response throws rather than writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_details")
        nullableCardDetailsAdapter.toJson(writer, value_.cardDetails)
        writer.name("result_code")
        nullableStringAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }


    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "CardDetailsResponse" + ")")
    }
}
