/*
 * Maps MessageBody to and from a JSON object with the keys text, file_ids and intent, none of them
 * required. fromJson scans keys into locals and builds the body only after endObject. toJson emits
 * the three keys in a fixed order whatever order they had on input.
 */
package com.qualeto.android.data.network.body.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("ExplicitGroupsComplexBoolExpressions", "UnnecessaryParentheses")
internal class MessageBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "file_ids", "intent")

    /**
     * Also reused for intent, because text and intent are both nullable strings.
     */
    private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "text")

    /**
     * The element type goes through Types.newParameterizedType because a List<String> class
     * literal cannot be written in Kotlin, and the bare List class would lose String.
     */
    private val fileIdsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "fileIds")

    @Suppress("ExplicitItLambdaParameter")
    override fun fromJson(reader: JsonReader): MessageBody {
        reader.beginObject()
        var text: String? = null
        var fileIds: List<String>? = null
        var intent: String? = null
        while (reader.hasNext()) {
            // A key absent from the input leaves its local null, so {} yields MessageBody(null,
            // null, null).
            when (reader.selectName(options)) {
                0 -> text = textAdapter.fromJson(reader)
                1 -> fileIds = fileIdsAdapter.fromJson(reader)
                2 -> intent = textAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MessageBody(
            text = text,
            fileIds = fileIds,
            intent = intent
        )
    }

    @Suppress("ExplicitItLambdaParameter")
    override fun toJson(writer: JsonWriter, value_: MessageBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("file_ids")
        fileIdsAdapter.toJson(writer, value_.fileIds)
        writer.name("intent")
        textAdapter.toJson(writer, value_.intent)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 for the prefix, 11 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MessageBody").append(')')
    }
}
