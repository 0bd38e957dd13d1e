/*
 * Converts between CryptoServiceInfoResponse.CommonText and a JSON object whose only known key is
 * "text", which holds an array of TextResponse. Reading matches keys against a prepared options
 * table, passes the array to a list adapter from Moshi and skips every other key. The "text" key
 * must be present and non-null. Writing emits the same one-key object and rejects a null value.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.TextResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CryptoServiceInfoResponse_CommonTextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CryptoServiceInfoResponse.CommonText>() {
    /**
     * selectName returns 0 for "text" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val textAdapter: JsonAdapter<List<TextResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TextResponse::class.java,
            ),
            emptySet(),
            "text",
        )

    override fun fromJson(reader: JsonReader): CryptoServiceInfoResponse.CommonText {
        var text: List<TextResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here at once, but a missing key throws only after the
                // object closes, at the return below.
                0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CryptoServiceInfoResponse.CommonText(
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CryptoServiceInfoResponse.CommonText?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CryptoServiceInfoResponse.CommonText)"
}
