/*
 * Reads and writes TurnOnBody as a JSON object with a single boolean under "turn_on", using
 * Moshi's streaming reader and writer. fromJson matches each name against a one-entry option table
 * and keeps the value in a local. It builds the body only after the object is closed, so a null or
 * absent "turn_on" throws instead of getting a default. toJson always writes exactly that one
 * name.
 */
package com.qualeto.android.data.network.body.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class TurnOnBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TurnOnBody>() {
    /**
     * Capacity 32 fits the result exactly: 21 chars of "GeneratedJsonAdapter(", 10 of "TurnOnBody"
     * and 1 for ')'.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TurnOnBody").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("turn_on")

    /**
     * Boolean::class.java is the primitive boolean type, matching the non-null property; "turnOn"
     * names the property in error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "turnOn")

    override fun fromJson(reader: JsonReader): TurnOnBody {
        var turnOn: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "turn_on" and -1 for any other name; a repeated "turn_on"
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    turnOn = booleanAdapter.fromJson(reader)
                    // A JSON null is not allowed for this non-null property
                    if (turnOn == null) {
                        throw Util.unexpectedNull("turnOn", "turn_on", reader)
                    }
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs after the loop, so key order and surrounding unknown keys
        // never matter.
        return TurnOnBody(
            turnOn = turnOn ?: throw Util.missingProperty("turnOn", "turn_on", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TurnOnBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("turn_on")
        booleanAdapter.toJson(writer, value.turnOn)
        writer.endObject()
    }
}
