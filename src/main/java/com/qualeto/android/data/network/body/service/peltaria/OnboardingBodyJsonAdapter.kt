/*
 * Converts OnboardingBody to and from a JSON object with the single key completed. fromJson
 * decodes that key through a boxed Boolean adapter, skips every other key, and builds the body
 * after the object closes. toJson writes the one key back through the same adapter.
 */
package com.qualeto.android.data.network.body.service.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.JsonWriter

class OnboardingBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OnboardingBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("completed")

    /**
     * Requests the boxed Boolean type so that the adapter's type matches the nullable completed
     * field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "completed"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OnboardingBody {
        var completed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"completed":true,"x":0} gives completed = true and skips x, while
                // {} gives completed = null.
                0 -> completed = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OnboardingBody(
            completed = completed
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: OnboardingBody?) {
        // A null body is rejected before any output is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("completed")
        nullableBooleanAdapter.toJson(writer, value.completed)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(OnboardingBody)") }
}
