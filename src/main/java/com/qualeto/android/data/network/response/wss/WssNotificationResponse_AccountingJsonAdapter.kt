package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.services.accounting.AccountingStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON Adapter for [WssNotificationResponse.Accounting].
 *
 * **Purpose:**
 * Generated adapter for parsing the accounting status `params`
 * of a WSS notification payload.
 *
 * @property options Defines expected JSON keys for parsing.
 * @property responseAdapter Adapter for [AccountingStatusResponse].
 */
@Suppress("ktlint:standard:property-naming")
internal class WssNotificationResponse_AccountingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WssNotificationResponse.Accounting>() {
    /**
     * "params" is the only key read; any other key at this level is skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("params")

    /**
     * The last argument only names the field in error messages from the child adapter; it is not
     * used to match keys.
     */
    private val responseAdapter: JsonAdapter<AccountingStatusResponse> =
        moshi.adapter(
            AccountingStatusResponse::class.java,
            emptySet(),
            "params",
        )

    /**
     * Deserializes JSON payload into [WssNotificationResponse.Accounting].
     *
     * Follows Moshi streaming model with `beginObject()` / `endObject()`.
     */
    override fun fromJson(reader: JsonReader): WssNotificationResponse.Accounting {
        var paramsValue: AccountingStatusResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check is made here. A JSON null or an absent "params" leaves paramsValue
                // null, and Accounting is still built. If the key repeats, the last value wins.
                0 -> paramsValue = responseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown key
                    reader.skipName()
                    // Unknown keys are consumed with their values so the loop can reach endObject.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // paramsValue may be null at this point.
        return WssNotificationResponse.Accounting(paramsValue)
    }

    /**
     * Serializes [WssNotificationResponse.Accounting] into JSON writer.
     *
     * Throws [NullPointerException] when the value is null.
     */
    override fun toJson(writer: JsonWriter, value: WssNotificationResponse.Accounting?) {
        // A null Accounting is refused; callers must use nullSafe() to write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("params")
        // value.params is handed to responseAdapter as it is, even when null.
        responseAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    /**
     * Human-readable adapter identification string.
     */
    override fun toString(): String = "GeneratedJsonAdapter(WssNotificationResponse.Accounting)"
}
