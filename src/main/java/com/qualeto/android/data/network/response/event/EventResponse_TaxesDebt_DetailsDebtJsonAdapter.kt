/*
 * Maps DetailsDebt to and from JSON with three optional keys: a numeric "debt" and two strings.
 * Each key is read into a nullable local and unknown keys are skipped. The object is then built
 * from whatever was found, and toJson writes the same three keys in the same order, with nulls
 * left to the writer's null handling.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.event.EventResponse.TaxesDebt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_TaxesDebt_DetailsDebtJsonAdapter(moshi: Moshi) : JsonAdapter<TaxesDebt.DetailsDebt>() {
    private val options: JsonReader.Options = JsonReader.Options.of("debt", "currency", "payment_id")

    /**
     * javaObjectType requests the boxed Double, so JSON null becomes Kotlin null instead of
     * failing as a primitive would.
     */
    private val debtAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "debt")

    /**
     * Nullable String adapter, shared with "payment_id".
     */
    private val currencyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currency")

    override fun fromJson(reader: JsonReader): TaxesDebt.DetailsDebt {
        var result: TaxesDebt.DetailsDebt
        reader.beginObject()
        var debt: Double? = null
        var currency: String? = null
        var invoiceId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> debt = debtAdapter.fromJson(reader)
                1 -> currency = currencyAdapter.fromJson(reader)
                // "payment_id" is read into the invoiceId local and passed on as paymentId.
                2 -> invoiceId = currencyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        result = TaxesDebt.DetailsDebt(
            debt = debt,
            currency = currency,
            paymentId = invoiceId,
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TaxesDebt.DetailsDebt?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("debt")
        debtAdapter.toJson(writer, value_.debt)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("payment_id")
        currencyAdapter.toJson(writer, value_.paymentId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EventResponse.TaxesDebt.DetailsDebt)"
    }
}
