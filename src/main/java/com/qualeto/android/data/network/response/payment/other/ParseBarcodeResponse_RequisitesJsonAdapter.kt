/*
 * Reads and writes ParseBarcodeResponse.Requisites as a JSON object with a single content key, and
 * hands the nested object to Moshi's adapter for the Content class. The content type is never read
 * or written here, because the Requisites constructor supplies it.
 */
package com.qualeto.android.data.network.response.payment.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class ParseBarcodeResponse_RequisitesJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ParseBarcodeResponse.Requisites>() {
    /**
     * With only one name, selectName returns 0 for content and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content")
    private val contentAdapter: JsonAdapter<ParseBarcodeResponse.Requisites.Content?> =
            moshi.adapter(ParseBarcodeResponse.Requisites.Content::class.java, emptySet(),
                    "content")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ParseBarcodeResponse.Requisites").append(')')
    }

    override fun fromJson(reader: JsonReader): ParseBarcodeResponse.Requisites {
        var content: ParseBarcodeResponse.Requisites.Content? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // content may be absent or null, and either way the response is built with null
                // content.
                0 -> content = contentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ParseBarcodeResponse.Requisites(
                content = content
        )
    }

    /**
     * Writes the content key even when its value is null, but a null Requisites value throws
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: ParseBarcodeResponse.Requisites?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
