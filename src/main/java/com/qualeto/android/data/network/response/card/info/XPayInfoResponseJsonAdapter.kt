/*
 * Reads and writes XPayInfoResponse JSON with Moshi's streaming API, using one nullable string
 * adapter for all three fields. fromJson matches each name in the object against options and sends
 * its value through that adapter into the local chosen by index. It then builds the response from
 * those locals. toJson writes the three names in the same fixed order.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class XPayInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<XPayInfoResponse>() {
    /**
     * The index of each name here is the branch number in fromJson: 0 is opaque_payment_card, 1 is
     * pan_tail and 2 is payment_system.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "opaque_payment_card",
        "pan_tail",
        "payment_system"
    )

    /**
     * One adapter is enough because every property is a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "opaquePaymentCard"
    )

    override fun fromJson(reader: JsonReader): XPayInfoResponse {
        reader.beginObject()
        var opaquePaymentCard: String? = null
        var panTail: String? = null
        var paymentSystem: String? = null
        while (reader.hasNext()) {
            // Any other name gives -1, and it is skipped along with its value. Missing fields stay
            // null, and a duplicate field keeps the last value read.
            when (reader.selectName(options)) {
                0 -> opaquePaymentCard = nullableStringAdapter.fromJson(reader)
                1 -> panTail = nullableStringAdapter.fromJson(reader)
                2 -> paymentSystem = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return XPayInfoResponse(
            opaquePaymentCard = opaquePaymentCard,
            panTail = panTail,
            paymentSystem = paymentSystem
        )
    }

    override fun toJson(writer: JsonWriter, value: XPayInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("opaque_payment_card")
        nullableStringAdapter.toJson(writer, value.opaquePaymentCard)
        writer.name("pan_tail")
        nullableStringAdapter.toJson(writer, value.panTail)
        writer.name("payment_system")
        nullableStringAdapter.toJson(writer, value.paymentSystem)
        writer.endObject()
    }

    /**
     * The capacity 38 is the 21-character prefix, plus 16 for the class name, plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("XPayInfoResponse").append(')')
    }
}
