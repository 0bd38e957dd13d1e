/*
 * Reads and writes an EventResponse.CurrencyControlTransfer as a JSON object whose "details" entry
 * goes through the CurrencyControlTransferDetails adapter. fromJson opens the object, consumes
 * every key (keeping "details" and skipping the rest), closes it and builds the result. toJson
 * mirrors this with one name and value pair.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.event.currencycontrol.CurrencyControlTransferDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_CurrencyControlTransferJsonAdapter(moshi: Moshi) : JsonAdapter<EventResponse.CurrencyControlTransfer>() {
    val options: JsonReader.Options = JsonReader.Options.of("details")
    val detailsAdapter: JsonAdapter<CurrencyControlTransferDetails> = moshi.adapter(CurrencyControlTransferDetails::class.java, emptySet(), "details")
    override fun fromJson(reader: JsonReader): EventResponse.CurrencyControlTransfer {
        // beginObject throws if the next token is not an object, so a JSON array or string fails
        // before any field is read.
        reader.beginObject()
        var details: CurrencyControlTransferDetails? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> details = detailsAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace, so an enclosing adapter resumes right after this
        // object.
        reader.endObject()
        return EventResponse.CurrencyControlTransfer(
            details = details
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventResponse.CurrencyControlTransfer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        // A null details is handed to the nested adapter as well; whether the name then appears in
        // the output depends on the writer's serializeNulls setting.
        detailsAdapter.toJson(writer, value_.details)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("EventResponse.CurrencyControlTransfer").append(')') }
}
