/*
 * Reads and writes RegisterOrderBody as a JSON object with the keys bin, amount and currency, none
 * of them required and all nullable. fromJson collects values into locals while scanning keys and
 * builds the body after endObject. A missing key simply stays null. toJson writes all three keys
 * in a fixed order.
 */
package com.qualeto.android.data.network.body.card.replenishment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ExplicitGroupsComplexBoolExpressions", "UnnecessaryParentheses")
internal class RegisterOrderBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterOrderBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bin", "amount", "currency")

    /**
     * Shared by bin and currency, which are both nullable strings.
     */
    private val binAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "bin")

    /**
     * javaObjectType requests the boxed java.lang.Double rather than the primitive double,
     * matching the nullable property.
     */
    private val amountAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "amount")

    @Suppress("LongMethod", "ExplicitItLambdaParameter")
    override fun fromJson(reader: JsonReader): RegisterOrderBody {
        reader.beginObject()
        var bin: String? = null
        var amount: Double? = null
        var currency: String? = null
        while (reader.hasNext()) {
            // When a key repeats, the last value wins: {"amount":1.0,"amount":2.5} gives amount
            // 2.5.
            when (reader.selectName(options)) {
                0 -> bin = binAdapter.fromJson(reader)
                1 -> amount = amountAdapter.fromJson(reader)
                2 -> currency = binAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RegisterOrderBody(
            bin = bin,
            amount = amount,
            currency = currency
        )
    }

    @Suppress("ExplicitItLambdaParameter")
    override fun toJson(writer: JsonWriter, value_: RegisterOrderBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bin")
        binAdapter.toJson(writer, value_.bin)
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        binAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 for the prefix, 17 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RegisterOrderBody").append(')')
    }
}
