/*
 * Reads and writes the Income object, mapping "day", "month" and "week" to AmountResponse values
 * through one shared adapter. fromJson keeps each period null unless its key appears, skips
 * unknown keys and builds Income after the object closes. toJson writes the three keys in that
 * order.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class IncomeJsonAdapter(moshi: Moshi) : JsonAdapter<Income>() {
    val options = JsonReader.Options.of("day", "month", "week")
    /**
     * One adapter serves all three periods because they share a type; "day" is only the property
     * name given to moshi.adapter.
     */
    val amountResponseAdapter = moshi.adapter<AmountResponse>(AmountResponse::class.java, emptySet(), "day")
    override fun fromJson(reader: JsonReader): Income {
        var day: AmountResponse? = null
        var month: AmountResponse? = null
        var week: AmountResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch indices follow the options order: 0 is day, 1 is month and 2 is week.
            // Reordering options without changing these branches would swap the periods.
            when (reader.selectName(options)) {
                0 -> day = amountResponseAdapter.fromJson(reader)
                1 -> month = amountResponseAdapter.fromJson(reader)
                2 -> week = amountResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Income(
                day = day,
                month = month,
                week = week
        )
    }

    override fun toJson(writer: JsonWriter, value: Income?) {
        // Null values are rejected, so writing a nullable Income needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        amountResponseAdapter.toJson(writer, value.day)
        writer.name("month")
        amountResponseAdapter.toJson(writer, value.month)
        writer.name("week")
        amountResponseAdapter.toJson(writer, value.week)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Income").append(')')
    }
}
