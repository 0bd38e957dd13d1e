/*
 * Reads and writes ParseBarcodeResponse.Sbp, an object with the single key "content". The nested
 * value is handed to the adapter Moshi supplies for ParseBarcodeResponse.Sbp.Content. fromJson
 * leaves content null when the key is absent and skips any other key. toJson always emits the one
 * key.
 */
package com.qualeto.android.data.network.response.payment.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ParseBarcodeResponse_SbpJsonAdapter(moshi: Moshi) : JsonAdapter<ParseBarcodeResponse.Sbp>() {

    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val contentAdapter: JsonAdapter<ParseBarcodeResponse.Sbp.Content> = moshi
        .adapter(ParseBarcodeResponse.Sbp.Content::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): ParseBarcodeResponse.Sbp {

        var content: ParseBarcodeResponse.Sbp.Content? = null

        reader.beginObject()

        while (reader.hasNext()) {

            // selectName yields 0 for "content" and -1 for any other name. Example:
            // {"content":{...},"x":2} parses content and drops x.
            when (reader.selectName(options)) {
                0 -> content = contentAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ParseBarcodeResponse.Sbp(content)
    }

    override fun toJson(writer: JsonWriter, value_: ParseBarcodeResponse.Sbp?) {
        // Null is refused rather than written; a nullSafe wrapper is needed to emit null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("content")
        contentAdapter.toJson(writer, value_.content)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ParseBarcodeResponse.Sbp" + ")"
    }
}
