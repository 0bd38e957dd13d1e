/*
 * Reads a bank account balance notification by taking the params object, passing it to a
 * BankAccountBalanceResponse adapter obtained from Moshi, and wrapping the result in
 * BankAccountBalanceWss. Any other key is skipped. params is optional in both directions: an
 * absent or null params gives a notification whose params is null, and toJson writes whatever
 * params holds under the same key.
 */
package com.qualeto.android.data.network.response.wss

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [WssNotificationResponse.BankAccountBalanceWss].
 *
 * **Purpose:**
 * Deserialize/serialize bank account balance updates received from WSS channel.
 */
@Suppress("ktlint:standard:property-naming")
internal class WssNotificationResponse_BankAccountBalanceWssJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WssNotificationResponse.BankAccountBalanceWss>() {
    /**
     * The single option means selectName returns 0 for params and -1 otherwise.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("params")

    /**
     * The child adapter is looked up once per adapter instance and used for both reading and
     * writing.
     */
    private val responseAdapter: JsonAdapter<BankAccountBalanceResponse> =
        moshi.adapter(
            BankAccountBalanceResponse::class.java,
            emptySet(),
            "params",
        )

    /**
     * Parses JSON payload into [WssNotificationResponse.BankAccountBalanceWss].
     */
    override fun fromJson(reader: JsonReader): WssNotificationResponse.BankAccountBalanceWss {
        // This stays null when the key is missing.
        var paramsValue: BankAccountBalanceResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so {"params": null} and {} produce the same result.
                0 -> paramsValue = responseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // The name and its value are both consumed, keeping the reader aligned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The notification is built only after endObject, so the reader has moved past the closing
        // brace even though no property is required.
        return WssNotificationResponse.BankAccountBalanceWss(paramsValue)
    }

    /**
     * Serializes domain object into WSS payload.
     */
    override fun toJson(
        writer: JsonWriter,
        value: WssNotificationResponse.BankAccountBalanceWss?,
    ) {
        // A null notification must go through a nullSafe wrapper. This adapter never writes JSON
        // null for the whole object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("params")
        // A null params is passed to the child adapter as it is.
        responseAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    /**
     * Debug string identifying this adapter.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(WssNotificationResponse.BankAccountBalanceWss)"
}
