/*
 * Converts SuggestionResponse to and from JSON in the style of Moshi's generated adapters.
 * fromJson reads one object and dispatches each key by its index in options; for a repeated key,
 * the last value seen wins. All five properties are required, so the object is built only after
 * endObject, once each is known to be present. Strings go through one shared adapter, while
 * MeetingType and Boolean use adapters supplied by the Moshi instance. toJson writes the five keys
 * in the same fixed order.
 */
package com.qualeto.android.data.network.response.ors

import app.db.DbHelpers
import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SuggestionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestionResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("address", "city", "type", "incomplete", "token")
    /**
     * Shared by address, city and token, since all three are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "address")
    private val meetingTypeAdapter: JsonAdapter<MeetingType> =
        moshi.adapter(MeetingType::class.java, emptySet<Annotation>(), "type")
    /**
     * Looked up for the primitive boolean type, yet its result is still checked against null in
     * fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet<Annotation>(), "incomplete")

    override fun fromJson(reader: JsonReader): SuggestionResponse {
        var address: String? = null
        var city: String? = null
        var type: MeetingType? = null
        var incomplete: Boolean? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    address = stringAdapter.fromJson(reader)
                    if (address == null) throw Util.unexpectedNull("address", "address", reader)
                }
                1 -> {
                    city = stringAdapter.fromJson(reader)
                    if (city == null) throw Util.unexpectedNull("city", "city", reader)
                }
                2 -> {
                    type = meetingTypeAdapter.fromJson(reader)
                    // Turning the raw value into a MeetingType is left to meetingTypeAdapter; only
                    // a null result is handled here.
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                3 -> {
                    incomplete = booleanAdapter.fromJson(reader)
                    // unexpectedNull covers a key that is present but null; a key that never
                    // appears is caught after endObject by missingProperty instead.
                    if (incomplete == null) throw Util.unexpectedNull("incomplete", "incomplete", reader)
                }
                4 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) throw Util.unexpectedNull("token", "token", reader)
                }
            }
        }
        reader.endObject()
        // Missing-key checks run in parameter order. For an object holding only address and type,
        // the error names city first, not incomplete or token.
        val result = SuggestionResponse(
            address = address ?: throw Util.missingProperty("address", "address", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            incomplete = incomplete ?: throw Util.missingProperty("incomplete", "incomplete", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: SuggestionResponse?) {
        // A null value is rejected; as the message says, callers that must write null wrap the
        // adapter in nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("address"); stringAdapter.toJson(writer, value.address)
        writer.name("city"); stringAdapter.toJson(writer, value.city)
        writer.name("type"); meetingTypeAdapter.toJson(writer, value.type)
        writer.name("incomplete"); booleanAdapter.toJson(writer, value.incomplete)
        writer.name("token"); stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = DbHelpers.buildPrefixed(40, "GeneratedJsonAdapter(SuggestionResponse)")
}
