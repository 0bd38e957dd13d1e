/*
 * Reads and writes CheckPaymentRestrictionResponse as a flat JSON object with the keys
 * result_code, commission and currency. Both string fields share one String adapter, and the
 * commission uses a boxed Double adapter, all fetched from the given Moshi once at construction.
 * fromJson fills local variables key by key, in any order, and builds the response at the end.
 * toJson always writes all three keys, nulls included.
 */
package com.qualeto.android.data.network.response.payment.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class CheckPaymentRestrictionResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CheckPaymentRestrictionResponse>() {
    /**
     * The index of each name here is the number selectName returns in fromJson, so reordering
     * these names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "commission",
            "currency")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "resultCode")
    /**
     * javaObjectType requests java.lang.Double, so a JSON null can be read as null rather than
     * needing a primitive.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "commission")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CheckPaymentRestrictionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckPaymentRestrictionResponse {
        var resultCode: String? = null
        var commission: Double? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = stringAdapter.fromJson(reader)
                1 -> commission = doubleAdapter.fromJson(reader)
                2 -> currency = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is nullable, so a missing key or a JSON null just leaves null; for example,
        // {"commission": 1.5} yields a response with resultCode and currency null.
        return CheckPaymentRestrictionResponse(
                resultCode = resultCode,
                commission = commission,
                currency = currency
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckPaymentRestrictionResponse?) {
        if (value_ == null) {
            // Null is rejected here, so callers that need null output must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("commission")
        doubleAdapter.toJson(writer, value_.commission)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }
}
