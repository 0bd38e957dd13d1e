/*
 * Reads and writes MeetingOnlineBody as a JSON object with keys allow_update, type and city_id,
 * using one delegate adapter per field taken from the supplied Moshi instance. Parsing collects
 * fields in any order into nullable locals. After the object closes, it checks that the two
 * required fields arrived.
 */
package com.qualeto.android.data.network.body.ors

import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetingOnlineBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeetingOnlineBody>() {
    /**
     * selectName returns the position in this list, so the indexes 0, 1 and 2 in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("allow_update", "type", "city_id")

    private val allowUpdateAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "allowUpdate")

    private val typeAdapter: JsonAdapter<MeetingType> = moshi.adapter(MeetingType::class.java,
            emptySet(), "type")

    private val cityIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cityId")

    override fun toString(): String = "GeneratedJsonAdapter(MeetingOnlineBody)"

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): MeetingOnlineBody {
        var allowUpdate: Boolean? = null
        var type: MeetingType? = null
        var cityId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // allow_update and type reject an explicit JSON null immediately.
                0 -> allowUpdate = allowUpdateAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("allowUpdate", "allow_update", reader)

                1 -> type = typeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)

                // city_id accepts null, so a null value or a missing key both leave cityId null.
                2 -> cityId = cityIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with type but no allow_update fails here with a missing-property
        // error naming both the Kotlin and JSON names.
        return MeetingOnlineBody(
            allowUpdate = allowUpdate ?: throw Util.missingProperty("allowUpdate", "allow_update",
                    reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            cityId = cityId
        )
    }

    override fun toJson(writer: JsonWriter, value: MeetingOnlineBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allow_update")
        allowUpdateAdapter.toJson(writer, value.allowUpdate)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("city_id")
        // A null cityId is passed to cityIdAdapter as well; whether city_id then appears depends
        // on the writer's null-serialization setting.
        cityIdAdapter.toJson(writer, value.cityId)
        writer.endObject()
    }
}
