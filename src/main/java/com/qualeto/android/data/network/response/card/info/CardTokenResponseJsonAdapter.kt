/*
 * Reads and writes CardTokenResponse as a JSON object with two string keys, token and result_code.
 * fromJson routes each key by its index in options into a local and builds the response when the
 * object closes. toJson writes both keys back through the same shared string adapter.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CardTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardTokenResponse>() {

    /**
     * The JSON key is token although the field is cardToken; the index here drives fromJson's
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "result_code"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cardToken"
    )

    /**
     * Missing keys leave nulls, and a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): CardTokenResponse {
        reader.beginObject()
        var cardToken: String? = null
        var resultCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardToken = nullableStringAdapter.fromJson(reader)
                1 -> resultCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key the name is skipped first, since selectName did not
                    // consume it, then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardTokenResponse(
            cardToken = cardToken,
            resultCode = resultCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.cardToken)
        writer.name("result_code")
        nullableStringAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }


    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "CardTokenResponse" + ")")
    }
}
