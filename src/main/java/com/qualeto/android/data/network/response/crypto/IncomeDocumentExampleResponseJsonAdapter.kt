/*
 * Parses and serialises IncomeDocumentExampleResponse as a JSON object with the keys title and
 * description, using a String adapter and a CommonText adapter fetched from Moshi in init. Reading
 * walks the object once, routes each known key by its options index to the matching adapter and
 * skips all other keys. After endObject it checks that both values are set before building the
 * response. Writing emits the same two keys in a fixed order.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.CommonText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IncomeDocumentExampleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<IncomeDocumentExampleResponse?>() {
    /**
     * Index 0 means title and 1 means description; reordering these strings would break the when
     * branches below.
     */
    val options: JsonReader.Options

    
    val stringAdapter: JsonAdapter<String>
    
    
    val commonTextAdapter: JsonAdapter<CommonText>
    
    override fun fromJson(reader: JsonReader): IncomeDocumentExampleResponse {
        var title: kotlin.String? = null
        var description: CommonText? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. A duplicate key overwrites the earlier value, and -1
            // marks a key outside options.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    description = commonTextAdapter.fromJson(reader)
                    // A null from the CommonText adapter, as for "description": null, is rejected
                    // immediately.
                    if (description == null) {
                        throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null; for example, an empty object {}
        // fails on title first.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        return IncomeDocumentExampleResponse(
            title = title,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value: IncomeDocumentExampleResponse?) {
        // Null input throws instead of producing JSON null.
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        commonTextAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return DbHelpers.buildPrefixed(
            51,
            "GeneratedJsonAdapter(IncomeDocumentExampleResponse)"
        )
    }

    init {
        options =
            JsonReader.Options.of("title", "description")
        stringAdapter =
            moshi.adapter(
                String::class.java,
                emptySet(),
                "title"
            )
        commonTextAdapter =
            moshi.adapter(
                CommonText::class.java,
                emptySet(),
                "description"
            )
    }
}
