/*
 * Reads and writes an EmailConfirmationBody as a JSON object with the one key token, decoded by
 * the String adapter taken from Moshi at construction; other keys are skipped.
 */
package com.qualeto.android.data.network.body.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * Converts [EmailConfirmationBody] objects to JSON and back.
 */
class EmailConfirmationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<EmailConfirmationBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * A missing token leaves it null, so {} reads fine; if token repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): EmailConfirmationBody {
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before building leaves the reader past this object's end, ready for
        // any outer parse.
        reader.endObject()
        return EmailConfirmationBody(token = token)
    }

    override fun toJson(writer: JsonWriter, value_: EmailConfirmationBody?) {
        // A null input throws instead of writing JSON null; wrap the adapter with nullSafe() for
        // that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmailConfirmationBody)"
}
