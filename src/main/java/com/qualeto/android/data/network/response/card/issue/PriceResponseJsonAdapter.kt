/*
 * Reads and writes the JSON object with keys "price", "currency" and "design" as a PriceResponse,
 * passing each value to a Moshi adapter obtained once in the constructor. fromJson collects the
 * three values in local variables while walking the object, then builds the response from them.
 * toJson writes the same three keys back in a fixed order.
 */
package com.qualeto.android.data.network.response.card.issue

import com.qualeto.android.data.network.response.company.Design
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class PriceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PriceResponse>() {

    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson must follow the same order.
     */
    private val options = JsonReader.Options.of("price", "currency", "design")

    /**
     * javaObjectType asks for the adapter of the boxed java.lang.Double rather than the primitive
     * double, matching the nullable local it fills.
     */
    private val priceAdapter = moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "price")

    private val currencyAdapter = moshi.adapter<String>(String::class.java, emptySet(), "currency")

    private val designAdapter = moshi.adapter<Design>(Design::class.java, emptySet(), "design")

    override fun fromJson(reader: JsonReader): PriceResponse {
        var price: Double? = null
        var currency: String? = null
        var design: Design? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = priceAdapter.fromJson(reader)
                1 -> currency = currencyAdapter.fromJson(reader)
                2 -> design = designAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options give -1; both the name and its value are skipped, so
                    // unknown fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PriceResponse(
                price,
                currency,
                design
        )
    }

    override fun toJson(writer: JsonWriter, value_: PriceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("design")
        designAdapter.toJson(writer, value_.design)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PriceResponse)"
}
