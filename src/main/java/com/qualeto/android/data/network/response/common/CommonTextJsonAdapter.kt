package com.qualeto.android.data.network.response.common

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonTypes
import json.JsonWriter2
import jsonutil.ErrorFallbackFactory

class CommonTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommonText>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("text")

    /**
     * Built for List<TextResponse> as a parameterized type, so each element goes through the
     * TextResponse adapter.
     */
    private val textListAdapter: JsonAdapter<List<TextResponse>> = moshi
        .adapter(
            JsonTypes.listType(
                TextResponse::class.java
            ),
            emptySet(),
            "text"
        )

    /**
     * An empty JSON array is accepted. Only null or absence of "text" fails.
     */
    override fun fromJson(reader: JsonReader): CommonText {
        reader.t0()
        var text: List<TextResponse>? = null
        while (reader.hasNext()) {
            when (reader.v(options)) {
                -1 -> {
                    reader.C()
                    reader.G()
                }
                // An explicit null fails here with unexpectedNull.
                0 -> text = textListAdapter.fromJson(reader)
                    ?: throw ErrorFallbackFactory.unexpectedNull(
                        "text", "text", reader
                    )
            }
        }
        reader.i1()
        // Reached with text still null only when the key never appeared, giving missingProperty.
        return CommonText(
            text = text
                ?: throw ErrorFallbackFactory.missingProperty(
                    "text", "text", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter2, value: CommonText?) {
        // A null CommonText is never written here; callers needing it wrap the adapter in
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }
        writer.beginObject()
        writer.name("text")
        textListAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * 32 is the length of the label text.
     */
    override fun toString(): String =
        DbHelpers.buildPrefixed(32, "GeneratedJsonAdapter(CommonText)")
}
