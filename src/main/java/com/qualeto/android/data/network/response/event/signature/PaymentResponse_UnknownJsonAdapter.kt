/*
 * Reads and writes PaymentResponse.Unknown, which has no properties. Any JSON object is accepted
 * and its contents are discarded, and output is always an empty object.
 */
package com.qualeto.android.data.network.response.event.signature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class PaymentResponse_UnknownJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentResponse.Unknown>() {
    /**
     * With no names to match, selectName returns -1 for every key, so only the skip branch runs.
     */
    public val options: JsonReader.Options = JsonReader.Options.of()

    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("PaymentResponse.Unknown").append(')') }

    public override fun fromJson(reader: JsonReader): PaymentResponse.Unknown {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each call builds a new, empty Unknown, whatever the input contained.
        return PaymentResponse.Unknown()
    }

    public override fun toJson(writer: JsonWriter, value: PaymentResponse.Unknown?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The value carries no fields, so only an empty JSON object is written.
        writer.beginObject()
        writer.endObject()
    }
}
