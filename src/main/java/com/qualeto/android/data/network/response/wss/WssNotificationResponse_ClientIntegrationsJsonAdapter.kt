/*
 * Decodes an integrations notification by reading the params value with an IntegrationsResponse
 * adapter and wrapping it in ClientIntegrations, and encodes it back as an object holding only
 * params. Keys other than params are skipped without being examined. The result is never rejected:
 * an empty object produces ClientIntegrations with null params.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.services.integration.IntegrationsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [WssNotificationResponse.ClientIntegrations].
 *
 * **Purpose:**
 * Handles parsing of integration-related notifications.
 */
@Suppress("ktlint:standard:property-naming")
internal class WssNotificationResponse_ClientIntegrationsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WssNotificationResponse.ClientIntegrations>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("params")

    /**
     * The adapter is requested from Moshi once, at construction, and reused for every
     * notification.
     */
    private val integrationsAdapter: JsonAdapter<IntegrationsResponse> =
        moshi.adapter(
            IntegrationsResponse::class.java,
            emptySet(),
            "params",
        )

    /**
     * Parses integration notification from JSON.
     */
    override fun fromJson(reader: JsonReader): WssNotificationResponse.ClientIntegrations {
        var paramsValue: IntegrationsResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null guard, so a JSON null under params is stored as null.
                0 -> paramsValue = integrationsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before the notification is returned, so nested parsing
        // continues from the correct position.
        reader.endObject()

        return WssNotificationResponse.ClientIntegrations(paramsValue)
    }

    /**
     * Serializes integration info to JSON.
     */
    override fun toJson(
        writer: JsonWriter,
        value: WssNotificationResponse.ClientIntegrations?,
    ) {
        // A null argument throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("params")
        integrationsAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    /**
     * The text names the adapted type and is meant only for identification, for example in logs.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(WssNotificationResponse.ClientIntegrations)"
}
