/*
 * Reads and writes CardDetails as a JSON object with the keys exp_date, name, pan and cvc.
 * fromJson collects each known key into a local and builds the object at the end. toJson writes
 * all four keys back in the same order through one shared string adapter.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CardDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardDetails>() {

    /**
     * A key's index in this list is what selectName returns, so branch 0 is exp_date and branch 3
     * is cvc.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "exp_date",
        "name",
        "pan",
        "cvc"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "expDate"
    )

    /**
     * Keys may come in any order; a missing key leaves its field null and a repeated key keeps the
     * last value.
     */
    override fun fromJson(reader: JsonReader): CardDetails {
        reader.beginObject()
        var expDate: String? = null
        var name: String? = null
        var pan: String? = null
        var cvc: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> expDate = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> pan = nullableStringAdapter.fromJson(reader)
                3 -> cvc = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key the name must be skipped first, because selectName left
                    // it unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardDetails(
            expDate = expDate,
            name = name,
            pan = pan,
            cvc = cvc
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardDetails?) {
        // Null input throws; wrapping with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exp_date")
        nullableStringAdapter.toJson(writer, value_.expDate)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("pan")
        nullableStringAdapter.toJson(writer, value_.pan)
        writer.name("cvc")
        nullableStringAdapter.toJson(writer, value_.cvc)
        writer.endObject()
    }


    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "CardDetails" + ")")
    }
}
