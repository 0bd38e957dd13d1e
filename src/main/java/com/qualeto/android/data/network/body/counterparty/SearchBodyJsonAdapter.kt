/*
 * Converts SearchBody to and from a JSON object holding a single query string, using Moshi's
 * reader and writer. Reading keeps the value in a local and ignores every other key. The object is
 * built only after the closing brace, so a missing key is reported once the whole object has been
 * consumed.
 */
package com.qualeto.android.data.network.body.counterparty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SearchBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("query")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query")

    /**
     * Example: {"query":"tv","x":[1]} matches index 0 for query, skips x entirely and returns
     * SearchBody("tv"). If query appears twice, the last value wins.
     */
    override fun fromJson(reader: JsonReader): SearchBody {
        var query: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> query = stringAdapter.fromJson(reader) ?: throw unexpectedNull("query", "query", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchBody(
            query = query ?: throw missingProperty("query", "query", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchBody)"
}
