/*
 * Reads and writes TrustLevelResponse.Answer, an object whose only key is text, which holds an
 * array of TextResponse items. The list adapter is built from a parameterized List<TextResponse>
 * type, so each element goes through whatever TextResponse adapter the Moshi instance provides.
 */
package com.qualeto.android.data.network.response.trustlevel

import com.qualeto.android.data.network.response.common.TextResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TrustLevelResponse_AnswerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrustLevelResponse.Answer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    /**
     * Types.newParameterizedType keeps the element type, which a lookup by plain List::class.java
     * would lose.
     */
    private val textAdapter: JsonAdapter<List<TextResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TextResponse::class.java),
        emptySet(), "text")

    override fun fromJson(reader: JsonReader): TrustLevelResponse.Answer {
        var text: List<TextResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = textAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted and gives an empty list; only a missing or null text key
        // throws.
        return TrustLevelResponse.Answer(
            text = text ?: throw missingProperty("text", "text", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrustLevelResponse.Answer?) {
        // A null value is rejected outright; to write null, wrap this adapter with nullSafe(), as
        // the message states.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("TrustLevelResponse.Answer").append(')')
    }
}
