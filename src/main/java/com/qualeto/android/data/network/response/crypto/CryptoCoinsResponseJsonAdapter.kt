/*
 * Converts JSON objects to and from CryptoCoinsResponse, whose only key is "currencies". fromJson
 * hands the array to a list adapter, which converts each element with the adapter Moshi provides
 * for CryptoCoinResponse. Unknown keys are skipped. A null or missing currencies array throws.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CryptoCoinsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CryptoCoinsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currencies")

    /**
     * The parameterized List<CryptoCoinResponse> type lets Moshi build a list adapter that
     * converts each array element with the element type's adapter.
     */
    private val currenciesAdapter: JsonAdapter<List<CryptoCoinsResponse.CryptoCoinResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CryptoCoinsResponse.CryptoCoinResponse::class.java),
            emptySet(), "currencies")

    override fun fromJson(reader: JsonReader): CryptoCoinsResponse {
        var currencies: List<CryptoCoinsResponse.CryptoCoinResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for currencies fails here, and an absent key fails after the object
                // is closed.
                0 -> currencies = currenciesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencies",
                        "currencies", reader)
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CryptoCoinsResponse(
                currencies = currencies ?: throw Util.missingProperty("currencies", "currencies", reader)
        )
    }

    /**
     * A null value throws; use nullSafe() for nullable output. Otherwise the single currencies key
     * is written through the list adapter.
     */
    override fun toJson(writer: JsonWriter, value_: CryptoCoinsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currencies")
        currenciesAdapter.toJson(writer, value_.currencies)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CryptoCoinsResponse").append(')')
    }
}
