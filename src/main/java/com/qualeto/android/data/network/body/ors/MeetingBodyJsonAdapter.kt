/*
 * Converts MeetingBody to and from a JSON object keyed allow_update, type, address_token,
 * slot_token and comment. fromJson fills one local per key and rejects null for the two required
 * keys as soon as each is read. It checks that those two are present only after endObject, while
 * the other three may be absent or null. One nullable String adapter serves all three optional
 * string fields in both directions. toJson writes all five keys in a fixed order.
 */
package com.qualeto.android.data.network.body.ors

import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class MeetingBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeetingBody>() {
    /**
     * Positions in this list are the selectName results that the when in fromJson switches on: 0
     * allow_update, 1 type, 2 address_token, 3 slot_token, 4 comment.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "allow_update",
            "type",
            "address_token",
            "slot_token",
            "comment",
        )

    private val allowUpdateAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "allowUpdate",
        )

    private val typeAdapter: JsonAdapter<MeetingType> =
        moshi.adapter(
            MeetingType::class.java,
            emptySet(),
            "type",
        )

    /**
     * Typed String?, so null passes through. It is shared by addressToken, slotToken and comment
     * even though its label says addressToken.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "addressToken",
        )

    /**
     * Example: {"allow_update":false,"type":<valid>,"slot_token":"s"} yields addressToken = null,
     * slotToken = "s" and comment = null. Omitting type throws a missing-property error naming
     * type after endObject.
     */
    override fun fromJson(reader: JsonReader): MeetingBody {
        reader.beginObject()

        var allowUpdate: Boolean? = null
        var type: MeetingType? = null
        var addressToken: String? = null
        var slotToken: String? = null
        var comment: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    allowUpdate =
                        allowUpdateAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "allowUpdate",
                            "allow_update",
                            reader,
                        )
                }
                1 -> {
                    type =
                        typeAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                }
                // No null check here: an absent key and an explicit null both leave the field
                // null.
                2 -> addressToken = stringAdapter.fromJson(reader)
                3 -> slotToken = stringAdapter.fromJson(reader)
                4 -> comment = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped name first, since selectName does not consume a
                    // name it could not match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return MeetingBody(
            allowUpdate =
                allowUpdate
                    ?: throw Util.missingProperty(
                        "allowUpdate",
                        "allow_update",
                        reader,
                    ),
            type =
                type
                    ?: throw Util.missingProperty(
                        "type",
                        "type",
                        reader,
                    ),
            addressToken = addressToken,
            slotToken = slotToken,
            comment = comment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MeetingBody?,
    ) {
        // Writing null is refused; wrap the adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allow_update")
        allowUpdateAdapter.toJson(writer, value_.allowUpdate)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        // Null optional fields are written as JSON null. Whether those keys appear depends on the
        // writer's serializeNulls setting.
        writer.name("address_token")
        stringAdapter.toJson(writer, value_.addressToken)
        writer.name("slot_token")
        stringAdapter.toJson(writer, value_.slotToken)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact label length: 21 + 11 for MeetingBody + 1.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(MeetingBody)") }
}
