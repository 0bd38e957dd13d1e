/*
 * Reads and writes CreateOrderBody as a JSON object with one "files" array of strings. fromJson
 * skips unknown keys, and it rejects a null "files" at once but a missing one only after the
 * object closes. toJson writes only the single key.
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreateOrderBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateOrderBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("files")

    /**
     * Built from a parameterized List<String> type, because the raw List class would lose the
     * element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "files")

    override fun fromJson(reader: JsonReader): CreateOrderBody {
        var files: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    files = listOfStringAdapter.fromJson(reader)
                    if (files == null) {
                        throw Util.unexpectedNull("files", "files", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An input of {} reaches this point with files still null and fails as a missing property,
        // while an empty array [] is accepted as an empty list.
        if (files == null) {
            throw Util.missingProperty("files", "files", reader)
        }
        return CreateOrderBody(
                files = files
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateOrderBody?) {
        // Rejects a null value_ instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("files")
        listOfStringAdapter.toJson(writer, value_.files)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(CreateOrderBody)") }
}
