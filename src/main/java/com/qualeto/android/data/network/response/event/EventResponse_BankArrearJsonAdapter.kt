/*
 * Maps an EventResponse.BankArrear to and from a JSON object with the keys "amount" and
 * "currency", using Moshi's boxed Double and String adapters so both fields stay nullable.
 * fromJson accepts the keys in any order, ignores unknown ones and leaves any absent field null.
 * toJson writes both keys in a fixed order, amount first.
 */
package com.qualeto.android.data.network.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_BankArrearJsonAdapter(moshi: Moshi) : JsonAdapter<EventResponse.BankArrear>() {
    val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")
    /**
     * javaObjectType requests java.lang.Double rather than the primitive double, so a JSON null
     * can come back as null instead of failing the read.
     */
    val amountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    override fun fromJson(reader: JsonReader): EventResponse.BankArrear {
        reader.beginObject()
        var amount: Double? = null
        var currency: String? = null
        while (reader.hasNext()) {
            // Example: {"currency":"EUR","x":1} gives index 1 for currency and -1 for x, so the
            // result has currency "EUR" and amount null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> currency = currencyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EventResponse.BankArrear(
            amount = amount,
            currency = currency
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventResponse.BankArrear?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    /**
     * The capacity 46 is exactly the length of "GeneratedJsonAdapter(EventResponse.BankArrear)":
     * 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("EventResponse.BankArrear").append(')') }
}
