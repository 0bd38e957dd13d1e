/*
 * Converts HeaderDetailsResponse to and from a JSON object with the keys title and description.
 * The two sub-adapters are looked up from Moshi once in init and reused on every call. fromJson
 * fills local variables as keys arrive in any order and skips keys it does not know. It constructs
 * the response only when both values are present and non-null. toJson mirrors this by writing
 * title and then description.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.StringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class HeaderDetailsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HeaderDetailsResponse?>() {
    /**
     * Position matters: index 0 is title and index 1 is description, matching the branches in
     * fromJson.
     */
    val options: JsonReader.Options

    
    val stringAdapter: JsonAdapter<String>
    
    
    val stringComponentAdapter: JsonAdapter<StringComponent>
    
    override fun fromJson(reader: JsonReader): HeaderDetailsResponse {
        var title: kotlin.String? = null
        var description: StringComponent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised names return -1 and are skipped together with their values; a key seen
            // twice keeps the last value.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null for title fails here, before the rest of the object is
                    // read.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    description = stringComponentAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Catches keys that never appeared; for example, an object holding only "title": "A"
        // throws for description after the object is closed.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        return HeaderDetailsResponse(
            title = title,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value: HeaderDetailsResponse?) {
        // A null response cannot be written; callers that want null output must wrap the adapter.
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringComponentAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return DbHelpers.buildPrefixed(43, "GeneratedJsonAdapter(HeaderDetailsResponse)")
    }

    init {
        options =
            JsonReader.Options.of("title", "description")
        stringAdapter =
            moshi.adapter(
                String::class.java,
                emptySet(),
                "title"
            )
        stringComponentAdapter =
            moshi.adapter(
                StringComponent::class.java,
                emptySet(),
                "description"
            )
    }
}
