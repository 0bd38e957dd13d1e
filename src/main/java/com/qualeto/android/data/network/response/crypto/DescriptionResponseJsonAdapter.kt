/*
 * Reads and writes DescriptionResponse as a JSON object with Moshi. fromJson scans keys once, maps
 * title to index 0 and description to 1, and skips anything else. Only after endObject does it
 * require both keys to be present, while an explicit null for either throws during the scan.
 * toJson writes the two keys back in that same order.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DescriptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DescriptionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): DescriptionResponse {
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the last occurrence wins because each branch simply reassigns its
            // holder.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "title", "title", reader
                )
                1 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "description", "description", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DescriptionResponse(
                title ?: throw missingProperty("title", "title", reader),
                description ?: throw missingProperty("description", "description", reader)
        )
    }

    /**
     * The value must be non-null; a caller needing nulls wraps this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: DescriptionResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DescriptionResponse").append(')')
    }
}
