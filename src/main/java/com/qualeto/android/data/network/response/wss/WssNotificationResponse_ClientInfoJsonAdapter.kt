/*
 * Reads a client details notification: the value under params is decoded by a
 * ClientDetailsResponse adapter from Moshi and wrapped in ClientInfo, and unrecognised keys are
 * discarded. Reading and writing use the same single key. Because no null check or
 * missing-property check exists, {} and {"params": null} both yield a ClientInfo whose params is
 * null.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.auth.ClientDetailsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [WssNotificationResponse.ClientInfo].
 *
 * **Purpose:**
 * Parses and serializes client detail notifications from WSS.
 */
@Suppress("ktlint:standard:property-naming")
internal class WssNotificationResponse_ClientInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WssNotificationResponse.ClientInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("params")

    /**
     * The child adapter is shared between fromJson and toJson, so a client details object
     * round-trips through the same encoding.
     */
    private val clientInfoAdapter: JsonAdapter<ClientDetailsResponse> =
        moshi.adapter(
            ClientDetailsResponse::class.java,
            emptySet(),
            "params",
        )

    /**
     * Parses incoming client information notification.
     */
    override fun fromJson(reader: JsonReader): WssNotificationResponse.ClientInfo {
        var paramsValue: ClientDetailsResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If params appears twice, the later value wins.
                0 -> paramsValue = clientInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace here leaves the reader positioned after this object for any
        // enclosing parse.
        reader.endObject()

        return WssNotificationResponse.ClientInfo(paramsValue)
    }

    /**
     * Serializes client info notification.
     */
    override fun toJson(
        writer: JsonWriter,
        value: WssNotificationResponse.ClientInfo?,
    ) {
        // Null notifications are rejected, and callers needing null support must wrap the adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("params")
        // value.params may be null and is forwarded unchanged.
        clientInfoAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    /**
     * Debug representation for schema identification.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(WssNotificationResponse.ClientInfo)"
}
