/*
 * Maps AssignOfflineMeetingBody to a JSON object holding one nested object under meeting. The
 * nested value goes through whatever adapter Moshi supplies for MeetingBody. This class handles
 * only the outer braces, unknown keys and the required check.
 */
package com.qualeto.android.data.network.body.ors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class AssignOfflineMeetingBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssignOfflineMeetingBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "meeting",
        )

    private val meetingAdapter: JsonAdapter<MeetingBody> =
        moshi.adapter(
            MeetingBody::class.java,
            emptySet(),
            "meeting",
        )

    /**
     * Example: {"meeting":{…},"other":1} reads the nested object and skips other. A JSON null for
     * meeting throws right away, and an object without meeting throws only after endObject.
     */
    override fun fromJson(reader: JsonReader): AssignOfflineMeetingBody {
        reader.beginObject()

        var meeting: MeetingBody? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meeting =
                        meetingAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "meeting",
                            "meeting",
                            reader,
                        )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return AssignOfflineMeetingBody(
            meeting =
                meeting
                    ?: throw Util.missingProperty(
                        "meeting",
                        "meeting",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AssignOfflineMeetingBody?,
    ) {
        // Null input is refused; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meeting")
        meetingAdapter.toJson(writer, value_.meeting)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact label length: 21 + 24 for AssignOfflineMeetingBody + 1.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(AssignOfflineMeetingBody)") }
}
