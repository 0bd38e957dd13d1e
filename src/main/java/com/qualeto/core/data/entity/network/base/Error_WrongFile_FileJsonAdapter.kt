/*
 * Converts Error.WrongFile.File, a pair of required strings id and reason, to and from a JSON
 * object. Both keys are read through one shared String adapter, since they have the same type and
 * no qualifiers. Each value must be non-null when present, and both must be present once the
 * object ends. Unknown keys are skipped. Writing emits id then reason.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Error_WrongFile_FileJsonAdapter(moshi: Moshi) : JsonAdapter<Error.WrongFile.File>() {
    /**
     * selectName gives 0 for id, 1 for reason and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "reason")

    /**
     * Named after id, but reused for reason as well because the requested type is identical.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Error.WrongFile.File {
        var id: String? = null
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // JSON null for id fails immediately; a repeated id key keeps the last value.
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    reason = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("reason", "reason", reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only after endObject, so an object lacking reason fails with
        // Util.missingProperty naming reason.
        return Error.WrongFile.File(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
        )
    }

    /**
     * A null value throws; use nullSafe() on this adapter to write null.
     */
    override fun toJson(writer: JsonWriter, `value`: Error.WrongFile.File?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }

    /**
     * 42 equals the 21-character prefix plus the 20-character type name plus one parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Error.WrongFile.File").append(')')
    }
}
