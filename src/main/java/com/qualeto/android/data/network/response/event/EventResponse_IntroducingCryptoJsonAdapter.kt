/*
 * Converts an EventResponse.IntroducingCrypto to and from a JSON object whose required "details"
 * key holds a CyneNixDataResponse. Deserialisation goes key by key: it keeps details, skips the
 * rest, and refuses both a JSON null and a missing key with a JsonDataException. Serialisation
 * writes the single "details" entry.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.services.crypto.CyneNixDataResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class EventResponse_IntroducingCryptoJsonAdapter(moshi: Moshi) : JsonAdapter<EventResponse.IntroducingCrypto>() {
    val options: JsonReader.Options = JsonReader.Options.of("details")
    /**
     * Obtained from Moshi once per adapter instance; nested parsing and writing follow whatever
     * adapter Moshi supplies for CyneNixDataResponse.
     */
    val detailsAdapter: JsonAdapter<CyneNixDataResponse> = moshi.adapter(CyneNixDataResponse::class.java, emptySet(), "details")
    override fun fromJson(reader: JsonReader): EventResponse.IntroducingCrypto {
        reader.beginObject()
        var details: CyneNixDataResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The Elvis throw runs only when the nested adapter returns null, as it does for a
                // JSON null.
                0 -> details = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details", "details", reader)
            }
        }
        reader.endObject()
        // If the loop never set details, missingProperty throws here, so {"other":1} fails even
        // though its only key was skipped without error.
        return EventResponse.IntroducingCrypto(
            details = details ?: throw Util.missingProperty("details", "details", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventResponse.IntroducingCrypto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("EventResponse.IntroducingCrypto").append(')') }
}
