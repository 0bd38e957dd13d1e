/*
 * Converts the TaxesDebt wrapper to and from a JSON object holding only "details", handing the
 * nested object to whatever DetailsDebt adapter Moshi supplies. fromJson keeps "details", skips
 * every other key and builds the object; toJson writes the single field back.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.event.EventResponse.TaxesDebt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_TaxesDebtJsonAdapter(moshi: Moshi) : JsonAdapter<TaxesDebt>() {
    private val options: JsonReader.Options = JsonReader.Options.of("details")

    private val detailsAdapter: JsonAdapter<EventResponse.TaxesDebt.DetailsDebt> = moshi.adapter(TaxesDebt.DetailsDebt::class.java, emptySet(), "details")

    override fun fromJson(reader: JsonReader): TaxesDebt {
        var result: TaxesDebt
        reader.beginObject()
        var details: TaxesDebt.DetailsDebt? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key and an explicit null both leave details null; no required-field
                // check applies.
                0 -> details = detailsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        result = TaxesDebt(
            details = details,
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TaxesDebt?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EventResponse.TaxesDebt)"
    }
}
