/*
 * Converts StockLimitResponse to and from JSON. It uses a shared string adapter for title and
 * subtitle and a shared long adapter for max_value and current_value, both fetched once from the
 * given Moshi at construction. fromJson scans keys in any order, skips unknown ones, and requires
 * all four to be present and non-null. toJson writes them in the options order.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("unused", "NAME_SHADOWING")
class StockLimitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StockLimitResponse>() {
    /**
     * selectName returns the position in this list, so title is 0 and current_value is 3, matching
     * the when branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "max_value",
            "current_value")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Long::class.java resolves to the primitive long class in Kotlin; this one adapter reads both
     * max_value and current_value.
     */
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "maxValue")

    /**
     * Capacity 40 is the exact length of the returned text: 20 + 1 + 18 + 1.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter").append('(').append("StockLimitResponse").append(')')
            }

    override fun fromJson(reader: JsonReader): StockLimitResponse {
        var title: String? = null
        var subtitle: String? = null
        var maxValue: Long? = null
        var currentValue: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                1 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
                        "subtitle", reader)
                // An explicit null for either numeric key fails in this branch rather than falling
                // back to zero.
                2 -> maxValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxValue",
                            "max_value", reader)
                3 -> currentValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentValue",
                            "current_value", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in argument order, so a body lacking both subtitle and
        // max_value reports subtitle.
        return StockLimitResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            maxValue = maxValue ?: throw Util.missingProperty("maxValue", "max_value", reader),
            currentValue = currentValue ?: throw Util.missingProperty("currentValue",
                    "current_value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StockLimitResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        this.stringAdapter.toJson(writer, value.subtitle)
        writer.name("max_value")
        this.longAdapter.toJson(writer, value.maxValue)
        writer.name("current_value")
        this.longAdapter.toJson(writer, value.currentValue)
        writer.endObject()
    }
}
