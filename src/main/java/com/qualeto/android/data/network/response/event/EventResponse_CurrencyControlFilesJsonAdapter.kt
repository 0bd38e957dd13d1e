/*
 * Converts an EventResponse.CurrencyControlFiles to and from a JSON object holding a single
 * "details" entry, delegating the nested value to the CurrencyControlFilesDetails adapter. details
 * is optional on read: if the key is absent the result carries null. On write the key is always
 * emitted, even when the value is null.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.event.currencycontrol.CurrencyControlFilesDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_CurrencyControlFilesJsonAdapter(moshi: Moshi) : JsonAdapter<EventResponse.CurrencyControlFiles>() {
    val options: JsonReader.Options = JsonReader.Options.of("details")
    /**
     * Fetched once at construction, so Moshi resolves the nested adapter a single time and every
     * fromJson and toJson call reuses it.
     */
    val detailsAdapter: JsonAdapter<CurrencyControlFilesDetails> = moshi.adapter(CurrencyControlFilesDetails::class.java, emptySet(), "details")
    override fun fromJson(reader: JsonReader): EventResponse.CurrencyControlFiles {
        reader.beginObject()
        var details: CurrencyControlFilesDetails? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The nested adapter reads the whole "details" value, including any objects inside
                // it, and leaves the reader on the next key.
                0 -> details = detailsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EventResponse.CurrencyControlFiles(
            details = details
        )
    }

    /**
     * A null argument throws instead of writing JSON null; a caller that needs null support must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EventResponse.CurrencyControlFiles?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("EventResponse.CurrencyControlFiles").append(')') }
}
