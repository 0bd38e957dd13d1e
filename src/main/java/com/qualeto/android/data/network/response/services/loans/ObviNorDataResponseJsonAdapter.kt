/*
 * Converts the loan offer data object between JSON and ObviNorDataResponse one field at a time.
 * Each of the five keys is read through a nullable adapter taken from Moshi, so any key may be
 * absent or null without failing, and the constructor then receives null for it. Keys are matched
 * by index against one options table, and unknown keys are skipped. toJson names all five keys in
 * a fixed order.
 */
package com.qualeto.android.data.network.response.services.loans

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ObviNorDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ObviNorDataResponse>() {
    /**
     * This order sets the indices 0 to 4 that fromJson's when branches match on.
     */
    private val options = JsonReader.Options.of(
        "min_interest_rate", "max_amount", "min_period_months", "max_period_months", "loan_link"
    )

    /**
     * The boxed type is requested so that a JSON null maps to null rather than to a primitive
     * double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "minInterestRate")
    private val nullableAmountResponseAdapter: JsonAdapter<AmountResponse?> =
        moshi.adapter(AmountResponse::class.java, emptySet(), "maxAmount")
    /**
     * This one Int adapter serves both min_period_months and max_period_months.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minPeriodMonths")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "loanLink")

    override fun fromJson(reader: JsonReader): ObviNorDataResponse {
        var minInterestRate: Double? = null
        var maxAmount: AmountResponse? = null
        var minPeriodMonths: Int? = null
        var maxPeriodMonths: Int? = null
        var loanLink: String? = null

        reader.beginObject()
        // A key repeated in the JSON overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    minInterestRate = nullableDoubleAdapter.fromJson(reader)
                }
                1 -> {
                    maxAmount = nullableAmountResponseAdapter.fromJson(reader)
                }
                2 -> {
                    minPeriodMonths = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    maxPeriodMonths = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    loanLink = nullableStringAdapter.fromJson(reader)
                }
                else -> {
                    // For an unmatched key, both the name and the value are consumed so the loop
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is checked here, so an empty object {} produces an instance with every field
        // null.
        return ObviNorDataResponse(
            minInterestRate = minInterestRate,
            maxAmount = maxAmount,
            minPeriodMonths = minPeriodMonths,
            maxPeriodMonths = maxPeriodMonths,
            loanLink = loanLink
        )
    }

    override fun toJson(writer: JsonWriter, value: ObviNorDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min_interest_rate")
        nullableDoubleAdapter.toJson(writer, value.minInterestRate)
        writer.name("max_amount")
        nullableAmountResponseAdapter.toJson(writer, value.maxAmount)
        writer.name("min_period_months")
        nullableIntAdapter.toJson(writer, value.minPeriodMonths)
        writer.name("max_period_months")
        nullableIntAdapter.toJson(writer, value.maxPeriodMonths)
        writer.name("loan_link")
        nullableStringAdapter.toJson(writer, value.loanLink)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ObviNorDataResponse").append(')')
    }
}
