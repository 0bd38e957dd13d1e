/*
 * Reads and writes a ChangePasswordBody as a JSON object whose single key, new_password, maps to
 * newPassword through a String adapter taken from Moshi; any other key is skipped on read.
 */
package com.qualeto.android.data.network.body.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * Converts [ChangePasswordBody] objects to JSON and back.
 */
class ChangePasswordBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePasswordBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("new_password")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "newPassword")

    /**
     * No key is required: an empty object {} yields a body whose newPassword is null, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ChangePasswordBody {
        var newPassword: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> newPassword = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangePasswordBody(newPassword = newPassword)
    }

    override fun toJson(writer: JsonWriter, value_: ChangePasswordBody?) {
        // A null body is rejected here; callers that need JSON null output must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("new_password")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordBody)"
}
