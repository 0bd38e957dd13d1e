/*
 * Converts a TrustLevel to and from a JSON object whose "params" key holds TrustLevelResponseData,
 * with Moshi's adapter for that nested type doing the inner work. Any other key on input is
 * skipped, and output contains exactly the "params" key.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.trustlevel.TrustLevelResponse.TrustLevelResponseData
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.TrustLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class WssNotificationResponse_TrustLevelJsonAdapter(moshi: Moshi) : JsonAdapter<TrustLevel>() {
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("WssNotificationResponse.TrustLevel").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("params")

    private val trustLevelAdapter: JsonAdapter<TrustLevelResponseData> = moshi.adapter<TrustLevelResponseData>(TrustLevelResponseData::class.java, emptySet(), "params")

    override fun fromJson(reader: JsonReader): TrustLevel {
        reader.beginObject()
        var params: TrustLevelResponseData? = null
        while (reader.hasNext()) {
            // selectName returns 0 for "params" and -1 for any other name, so those are the only
            // cases handled. For example, {"x":1,"params":{...}} skips "x" and its value, then
            // decodes the nested object.
            when (reader.selectName(options)) {
                0 -> params = trustLevelAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        return TrustLevel(params)
    }

    override fun toJson(writer: JsonWriter, value: TrustLevel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        trustLevelAdapter.toJson(writer, value.params)
        writer.endObject()
    }
}
