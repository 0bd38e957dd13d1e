/*
 * Parses and writes one city-for-meeting object whose four properties are all required. Reading
 * collects values into nullable locals in any key order and rejects explicit nulls as they appear.
 * After the object closes, it rejects any key that never appeared; unknown keys are skipped. The
 * three text fields share one string adapter, and writing emits all four keys in a fixed order.
 */
package com.qualeto.android.data.network.response.ors

import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class CityForMeetingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CityForMeetingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "region", "type")

    /**
     * One adapter serves id, name and region alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val meetingTypeAdapter: JsonAdapter<MeetingType> = moshi.adapter(MeetingType::class.java,
        emptySet(), "type")

    public override fun fromJson(reader: JsonReader): CityForMeetingResponse {
        var id: String? = null
        var name: String? = null
        var region: String? = null
        var type: MeetingType? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // The index follows the order of names in options, so reordering that list requires
            // reordering these branches.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field throws at once, naming both the
                    // Kotlin property and the JSON key.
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
                2 -> {
                    region = stringAdapter.fromJson(reader)
                    if (region == null) {
                        throw Util.unexpectedNull("region", "region", reader)
                    }
                }
                3 -> {
                    type = meetingTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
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

        // Missing keys are checked in turn, so when several are absent only the first one checked
        // is reported, in the order id, name, region, type.
        return CityForMeetingResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            region = region ?: throw Util.missingProperty("region", "region", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: CityForMeetingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("region")
        stringAdapter.toJson(writer, value.region)
        writer.name("type")
        meetingTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 44 is 21 prefix characters, 22 for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("CityForMeetingResponse").append(')')
        }
}
