/*
 * Reads and writes DealLimitResponse as a two-key JSON object with Moshi, using one String adapter
 * for both fields. fromJson fills nullable holders while scanning keys and skips unknown keys.
 * After endObject it throws if either key was absent; toJson writes title then subtitle.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DealLimitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DealLimitResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): DealLimitResponse {
        var title: String? = null
        var subtitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for title and 1 for subtitle by their position in options, or
            // -1 for any other key.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "title", "title", reader
                )
                1 -> subtitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "subtitle", "subtitle", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent title is reported before an absent subtitle because the checks run in argument
        // order.
        return DealLimitResponse(
                title ?: throw missingProperty("title", "title", reader),
                subtitle ?: throw missingProperty("subtitle", "subtitle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DealLimitResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.endObject()
    }

    /**
     * 39 equals the result length: 21 prefix characters, 17 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DealLimitResponse").append(')')
    }
}
