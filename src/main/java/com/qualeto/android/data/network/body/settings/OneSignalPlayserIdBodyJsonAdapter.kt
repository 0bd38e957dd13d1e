/*
 * Reads and writes a OneSignalPlayserIdBody as a JSON object with one key, player_id, mapped to
 * playerId through a String adapter; other keys are skipped on read.
 */
package com.qualeto.android.data.network.body.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * Converts [OneSignalPlayserIdBody] objects to JSON and back.
 */
class OneSignalPlayserIdBodyJsonAdapter(moshi: Moshi) : JsonAdapter<OneSignalPlayserIdBody>() {
    /**
     * selectName returns 0 for player_id and -1 for any other key, which drives the when in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("player_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "playerId")

    /**
     * An absent player_id yields a body with a null playerId rather than an error.
     */
    override fun fromJson(reader: JsonReader): OneSignalPlayserIdBody {
        var playerId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> playerId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OneSignalPlayserIdBody(playerId = playerId)
    }

    /**
     * Writes {"player_id": ...} and throws on a null body; nullSafe() is needed to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: OneSignalPlayserIdBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("player_id")
        stringAdapter.toJson(writer, value_.playerId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OneSignalPlayserIdBody)"
}
