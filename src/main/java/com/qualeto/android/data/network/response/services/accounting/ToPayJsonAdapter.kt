/*
 * Converts between JSON objects and ToPay. The two numbers go through one shared boxed Double
 * adapter, the operations array goes through a list adapter, and keys outside the table are
 * skipped.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class ToPayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ToPay>() {
    /**
     * The indexes 0 to 2 returned by selectName follow this order, which must match the when
     * branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("fees", "operations", "taxes")

    val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "fees")

    val operationsAdapter: JsonAdapter<List<ToPayOperation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ToPayOperation::class.java), emptySet(), "operations")

    /**
     * 27 is exact: 21 prefix characters, 5 for ToPay and the bracket.
     */
    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("ToPay").append(')')
        }

    override fun fromJson(reader: JsonReader): ToPay {
        var fees: Double? = null
        var operations: List<ToPayOperation>? = null
        var taxes: Double? = null
        reader.beginObject()
        // For example, {"fees":10.5,"extra":1,"taxes":2} gives fees 10.5 and taxes 2.0, skips
        // extra and leaves operations null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fees = doubleAdapter.fromJson(reader)
                1 -> operations = operationsAdapter.fromJson(reader)
                2 -> taxes = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ToPay(
            fees = fees,
            operations = operations,
            taxes = taxes
        )
    }

    override fun toJson(writer: JsonWriter, value: ToPay?) {
        // A null ToPay cannot be written; callers that need null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fees")
        doubleAdapter.toJson(writer, value.fees)
        writer.name("operations")
        operationsAdapter.toJson(writer, value.operations)
        writer.name("taxes")
        doubleAdapter.toJson(writer, value.taxes)
        writer.endObject()
    }
}
