/*
 * Reads and writes an EventResponse.CardActivation as a JSON object carrying one flag under the
 * snake_case key "is_codeword_set", which maps to the property isCodewordSet. The boxed Boolean
 * adapter keeps the flag nullable, so an absent key yields null rather than false. Unknown keys
 * are skipped.
 */
package com.qualeto.android.data.network.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_CardActivationJsonAdapter(moshi: Moshi) : JsonAdapter<EventResponse.CardActivation>() {
    val options: JsonReader.Options = JsonReader.Options.of("is_codeword_set")
    /**
     * The last argument names the Kotlin property, not the JSON key; matching and writing use the
     * key held in options.
     */
    val isCodewordSetAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCodewordSet")
    override fun fromJson(reader: JsonReader): EventResponse.CardActivation {
        reader.beginObject()
        var isCodewordSet: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isCodewordSet = isCodewordSetAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EventResponse.CardActivation(
            isCodewordSet = isCodewordSet
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventResponse.CardActivation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key written here must match the options entry, or the output would not read back
        // into the same field.
        writer.name("is_codeword_set")
        isCodewordSetAdapter.toJson(writer, value_.isCodewordSet)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("EventResponse.CardActivation").append(')') }
}
