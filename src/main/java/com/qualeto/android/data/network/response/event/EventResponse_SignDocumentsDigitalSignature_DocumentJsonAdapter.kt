/*
 * Converts EventResponse.SignDocumentsDigitalSignature.Document to and from a JSON object with two
 * required string keys, "id" and "name", both read and written through one String adapter from
 * Moshi. Keys may come in any order and unknown ones are skipped, but a null or absent value for
 * either stops parsing with an error.
 */
package com.qualeto.android.data.network.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class EventResponse_SignDocumentsDigitalSignature_DocumentJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventResponse.SignDocumentsDigitalSignature.Document>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * Serves both id and name, even though it was requested under the field name id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String =
        "GeneratedJsonAdapter(EventResponse.SignDocumentsDigitalSignature.Document)"

    override fun fromJson(reader: JsonReader): EventResponse.SignDocumentsDigitalSignature.Document {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id or name is rejected here, and the error names the key
                    // involved.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"id": "a1"} on its own leaves name null and fails here with
        // missingProperty for name.
        return EventResponse.SignDocumentsDigitalSignature.Document(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EventResponse.SignDocumentsDigitalSignature.Document?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Fields are written in the same order as options, id then name, although fromJson does
        // not depend on that order.
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
