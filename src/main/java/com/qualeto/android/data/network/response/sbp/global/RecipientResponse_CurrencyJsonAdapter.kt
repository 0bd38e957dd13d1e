/*
 * Reads and writes RecipientResponse.Currency with Moshi. The three string fields code, name and
 * symbol are matched by index and read through one String adapter. They are then passed straight
 * to the constructor, so a missing key becomes null.
 */
package com.qualeto.android.data.network.response.sbp.global

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class RecipientResponse_CurrencyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipientResponse.Currency>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "symbol")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "code")

    override fun fromJson(reader: JsonReader): RecipientResponse.Currency? {
        var code: String? = null
        var name: String? = null
        var symbol: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indexes follow the options order, so 0 is code, 1 is name and 2 is symbol.
                0 -> code = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> symbol = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key such as "rate" is skipped along with its value instead of
                    // failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier value, and an empty object gives a Currency with
        // all three fields null.
        return RecipientResponse.Currency(code, name, symbol)
    }

    override fun toJson(writer: JsonWriter, value: RecipientResponse.Currency?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the fixed order code, name, symbol.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("symbol")
        stringAdapter.toJson(writer, value.symbol)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, built by DbHelpers.buildPrefixed from the fixed
     * text.
     */
    override fun toString(): String = DbHelpers.buildPrefixed(48,
            "GeneratedJsonAdapter(RecipientResponse.Currency)")
}
