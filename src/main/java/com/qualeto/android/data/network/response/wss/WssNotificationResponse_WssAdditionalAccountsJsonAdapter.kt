/*
 * Maps a WssAdditionalAccounts wrapper to and from a JSON object whose "params" key holds an
 * AdditionalAccountsResponse. Decoding scans the object, hands "params" to Moshi's adapter for
 * that type and skips every other key. Encoding writes the object back with "params" alone, so
 * unrecognized input keys are lost on a round trip.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.elterel.AdditionalAccountsResponse
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.WssAdditionalAccounts
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class WssNotificationResponse_WssAdditionalAccountsJsonAdapter(moshi: Moshi) : JsonAdapter<WssAdditionalAccounts>() {
    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("WssNotificationResponse.WssAdditionalAccounts").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("params")

    /**
     * The third argument is the field name Moshi reports if no adapter can be found for the type.
     */
    private val additionalAccountsAdapter: JsonAdapter<AdditionalAccountsResponse> = moshi.adapter<AdditionalAccountsResponse>(AdditionalAccountsResponse::class.java, emptySet(), "params")

    override fun fromJson(reader: JsonReader): WssAdditionalAccounts {
        reader.beginObject()
        var params: AdditionalAccountsResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> params = additionalAccountsAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // params is null here if the input object had no "params" key.
        return WssAdditionalAccounts(params)
    }

    override fun toJson(writer: JsonWriter, value: WssAdditionalAccounts?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        additionalAccountsAdapter.toJson(writer, value.params)
        writer.endObject()
    }
}
