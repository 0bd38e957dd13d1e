/*
 * Maps the CyneNixImexOrderAccepted notification to and from a JSON object with one recognised
 * key, "params", whose value goes through Moshi's ImexOrderInfo adapter in both directions.
 * Unknown keys are skipped when reading.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.wss.WssNotificationResponse.CyneNixImexOrderAccepted
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.CyneNixImexOrderAccepted.ImexOrderInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

class WssNotificationResponse_CyneNixImexOrderAcceptedJsonAdapter(moshi: Moshi) : JsonAdapter<CyneNixImexOrderAccepted>() {
    /**
     * selectName returns 0 for "params" and -1 for every other key, and the when below switches on
     * that index.
     */
    val options = JsonReader.Options.of("params")
    val imexOrderInfoAdapter = moshi.adapter<ImexOrderInfo>(ImexOrderInfo::class.java, emptySet(), "params")

    public override fun toString() = DbHelpers.buildPrefixed(78, "GeneratedJsonAdapter(WssNotificationResponse.CyneNixImexOrderAccepted)")

    public override fun toJson(writer: JsonWriter, value: CyneNixImexOrderAccepted?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("params")
        imexOrderInfoAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): CyneNixImexOrderAccepted {
        var params: ImexOrderInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1, selectName has not consumed the name, so the name must be skipped
                    // before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing key leaves params null, and a repeated key keeps the last value read;
                // neither case is rejected here.
                0 -> params = imexOrderInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CyneNixImexOrderAccepted(
                params
        )
    }
}
