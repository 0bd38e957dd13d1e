/*
 * Reads and writes LocationsBoost as a one-key JSON object. Unknown keys are skipped, a missing or
 * null kladr_id gives null, and toJson always writes the key.
 */
package com.qualeto.android.data.network.body.card.issue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter

class LocationsBoostJsonAdapter(moshi: Moshi) : JsonAdapter<LocationsBoost>() {
    private val options = JsonReader.Options.of("kladr_id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "kladrId")

    override fun fromJson(reader: JsonReader): LocationsBoost {
        reader.beginObject()
        var kladrId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> kladrId = stringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name stays in the reader after selectName, so it is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationsBoost(kladrId)
    }

    override fun toJson(writer: JsonWriter, value: LocationsBoost?) {
        // Only a non-null instance can be written; nullable call sites need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kladr_id")
        stringAdapter.toJson(writer, value.kladrId)
        writer.endObject()
    }

    /**
     * 36 equals the label's length in characters.
     */
    override fun toString(): String = DbHelpers.buildPrefixed(36, "GeneratedJsonAdapter(LocationsBoost)")
}
