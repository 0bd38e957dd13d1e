/*
 * A Moshi adapter for ConfirmOpeningBody that pairs a plain String adapter for code with a list
 * adapter for currencies. fromJson reads both keys in any order, skips unknown ones, and
 * constructs the body after endObject without any required-field checks. toJson writes code, then
 * currencies.
 */
package com.qualeto.android.data.network.body.elterel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class ConfirmOpeningBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfirmOpeningBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "currencies")

    private val codeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Types.newParameterizedType describes List<String>, so Moshi supplies a collection adapter
     * whose elements pass through its String adapter.
     */
    private val currenciesAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "currencies"
    )

    override fun fromJson(reader: JsonReader): ConfirmOpeningBody {
        reader.beginObject()
        var code: String? = null
        var currencies: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = codeAdapter.fromJson(reader)
                // An empty JSON array gives an empty list. An absent key leaves currencies null.
                1 -> currencies = currenciesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ConfirmOpeningBody(code, currencies)
    }

    override fun toJson(writer: JsonWriter, value: ConfirmOpeningBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("currencies")
        currenciesAdapter.toJson(writer, value.currencies)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfirmOpeningBody)"
}
