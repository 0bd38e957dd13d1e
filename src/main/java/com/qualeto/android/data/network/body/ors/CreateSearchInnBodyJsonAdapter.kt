/*
 * Reads and writes CreateSearchInnBody as {"inn": …}. fromJson accepts keys in any order and skips
 * unknown ones. It builds the object only when inn was present with a non-null value. toJson
 * writes the single inn key.
 */
package com.qualeto.android.data.network.body.ors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class CreateSearchInnBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateSearchInnBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "inn",
        )

    private val innAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "inn",
        )

    /**
     * Example: {"inn":"123","extra":[1,2]} gives inn = "123", with the whole array skipped.
     * {"inn":null} throws an unexpected-null error at that key.
     */
    override fun fromJson(reader: JsonReader): CreateSearchInnBody {
        reader.beginObject()

        var inn: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    inn =
                        innAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "inn",
                            "inn",
                            reader,
                        )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The presence check comes after endObject, so an absent inn is reported only once the
        // whole object has been consumed.
        reader.endObject()

        return CreateSearchInnBody(
            inn =
                inn
                    ?: throw Util.missingProperty(
                        "inn",
                        "inn",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateSearchInnBody?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inn")
        innAdapter.toJson(writer, value_.inn)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact label length: 21 + 19 for CreateSearchInnBody + 1.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(CreateSearchInnBody)") }
}
