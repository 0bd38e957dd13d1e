/*
 * Converts AssignOnlineMeetingBody to and from a JSON object with a single "meeting" field,
 * handing the nested value to the Moshi adapter for MeetingOnlineBody. Both reading and writing
 * require the meeting to be present and non-null.
 */
package com.qualeto.android.data.network.body.ors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssignOnlineMeetingBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssignOnlineMeetingBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meeting")

    private val meetingAdapter: JsonAdapter<MeetingOnlineBody> =
            moshi.adapter(MeetingOnlineBody::class.java, emptySet(), "meeting")

    override fun toString(): String = "GeneratedJsonAdapter(AssignOnlineMeetingBody)"

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): AssignOnlineMeetingBody? {
        var meeting: MeetingOnlineBody? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for meeting fails here rather than being treated as
                // absent.
                0 -> meeting = meetingAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("meeting", "meeting", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, meeting is still null and parsing fails with a
        // missing-property error.
        return AssignOnlineMeetingBody(
            meeting = meeting ?: throw Util.missingProperty("meeting", "meeting", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AssignOnlineMeetingBody?) {
        if (value == null) {
            // Null values are rejected; a nullSafe wrapper is needed to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meeting")
        meetingAdapter.toJson(writer, value.meeting)
        writer.endObject()
    }
}
