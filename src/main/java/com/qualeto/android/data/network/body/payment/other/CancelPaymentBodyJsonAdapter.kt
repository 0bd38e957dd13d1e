/*
 * Converts CancelPaymentBody to and from a JSON object with the single key "payment_id". Every
 * other key is skipped while reading. A missing or null id gives a body with a null paymentId.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CancelPaymentBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CancelPaymentBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("payment_id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentId")

    override fun fromJson(reader: JsonReader): CancelPaymentBody {
        var paymentId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If "payment_id" repeats, the last value wins.
                0 -> paymentId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return CancelPaymentBody(paymentId = paymentId)
    }

    override fun toJson(writer: JsonWriter, value: CancelPaymentBody?) {
        if (value == null) {
            // A null body can't be written as an object, so callers must wrap this adapter in
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_id")
        nullableStringAdapter.toJson(writer, value.paymentId)
        writer.endObject()
    }

    /**
     * The capacity 39 equals the length of the appended text.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(CancelPaymentBody)") }
}
