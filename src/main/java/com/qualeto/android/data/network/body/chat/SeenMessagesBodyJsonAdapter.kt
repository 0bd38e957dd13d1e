/*
 * Maps SeenMessagesBody to and from a JSON object whose only recognised key is ids. fromJson
 * passes over every other key together with its value and builds the body after endObject. toJson
 * always writes ids, whether null or not.
 */
package com.qualeto.android.data.network.body.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("ExplicitGroupsComplexBoolExpressions", "UnnecessaryParentheses")
internal class SeenMessagesBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeenMessagesBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * Long::class.javaObjectType supplies the boxed java.lang.Long, since list elements are
     * objects.
     */
    private val idsAdapter: JsonAdapter<List<Long>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "ids")

    @Suppress("ExplicitItLambdaParameter")
    override fun fromJson(reader: JsonReader): SeenMessagesBody {
        reader.beginObject()
        var ids: List<Long>? = null
        while (reader.hasNext()) {
            // With no ids key in the input, the body holds null rather than an empty list.
            when (reader.selectName(options)) {
                0 -> ids = idsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeenMessagesBody(
            ids = ids
        )
    }

    @Suppress("ExplicitItLambdaParameter")
    override fun toJson(writer: JsonWriter, value_: SeenMessagesBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        idsAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }

    /**
     * 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SeenMessagesBody").append(')')
    }
}
