/*
 * Reads and writes ClientDetailsResponse.ImsiRestrictionsPayload, an object with five required
 * string fields. fromJson fills nullable locals in any key order and skips unknown keys. After the
 * object closes it throws if any field was missing. A field that is explicitly null fails
 * immediately. One String adapter from the supplied Moshi instance handles every field in both
 * directions.
 */
package com.qualeto.android.data.network.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ClientDetailsResponse_ImsiRestrictionsPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClientDetailsResponse.ImsiRestrictionsPayload>() {

    /**
     * The index of each name here is the branch number used in fromJson, from 0 for
     * restriction_header to 4 for support_phone.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "restriction_header",
        "restriction_text",
        "support_header",
        "support_text",
        "support_phone",
    )

    /**
     * Shared by all five fields. "restrictionHeader" only labels errors raised by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "restrictionHeader",
    )

    /**
     * Because the payload's parent treats it as nullable, a JSON null never reaches here. Only an
     * object with all five strings succeeds.
     */
    override fun fromJson(reader: JsonReader): ClientDetailsResponse.ImsiRestrictionsPayload {
        var restrictionHeader: String? = null
        var restrictionText: String? = null
        var supportHeader: String? = null
        var supportText: String? = null
        var supportPhone: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value fails here with unexpectedNull rather than being
                // treated as missing.
                0 -> restrictionHeader = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("restrictionHeader", "restriction_header", reader)
                1 -> restrictionText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("restrictionText", "restriction_text", reader)
                2 -> supportHeader = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("supportHeader", "support_header", reader)
                3 -> supportText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("supportText", "support_text", reader)
                4 -> supportPhone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("supportPhone", "support_phone", reader)
                -1 -> {
                    // Unknown keys are dropped, so extra fields from the server do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The first absent field in declaration order is the one reported. Example: if both
        // support_text and support_phone are missing, the error names supportText.
        return ClientDetailsResponse.ImsiRestrictionsPayload(
            restrictionHeader = restrictionHeader
                ?: throw Util.missingProperty("restrictionHeader", "restriction_header", reader),
            restrictionText = restrictionText
                ?: throw Util.missingProperty("restrictionText", "restriction_text", reader),
            supportHeader = supportHeader
                ?: throw Util.missingProperty("supportHeader", "support_header", reader),
            supportText = supportText
                ?: throw Util.missingProperty("supportText", "support_text", reader),
            supportPhone = supportPhone
                ?: throw Util.missingProperty("supportPhone", "support_phone", reader),
        )
    }

    /**
     * Writes all five keys in options order. Each value is non-null by construction.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ClientDetailsResponse.ImsiRestrictionsPayload?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value_.let {
            writer.name("restriction_header")
            stringAdapter.toJson(writer, it.restrictionHeader)

            writer.name("restriction_text")
            stringAdapter.toJson(writer, it.restrictionText)

            writer.name("support_header")
            stringAdapter.toJson(writer, it.supportHeader)

            writer.name("support_text")
            stringAdapter.toJson(writer, it.supportText)

            writer.name("support_phone")
            stringAdapter.toJson(writer, it.supportPhone)
        }
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ClientDetailsResponse.ImsiRestrictionsPayload)"
}
