/*
 * Converts a JSON object with amount, currency, date and purpose keys to and from ToPayOperation
 * through Moshi. fromJson reads the object's names in any order and matches each against the
 * options table by index. It passes each value to a delegate adapter that is built once in the
 * constructor and reused, and it skips unknown keys. Each field is collected as nullable and
 * handed straight to the constructor. toJson writes the four names in a fixed order.
 */
package com.qualeto.android.data.network.response.services.accounting

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.JsonWriter

class ToPayOperationJsonAdapter(moshi: Moshi) : JsonAdapter<ToPayOperation>() {
    /**
     * The position of each name here is the case number in fromJson's when, for example "purpose"
     * is 3, so reordering this list silently sends values to the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency", "date", "purpose")

    private val amountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    override fun fromJson(reader: JsonReader): ToPayOperation {
        var amount: Double? = null
        var currency: String? = null
        var date: Date? = null
        var purpose: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> currency = currencyAdapter.fromJson(reader)
                2 -> date = dateAdapter.fromJson(reader)
                // purpose is a string too, so it reuses the currency delegate rather than a
                // separate adapter.
                3 -> purpose = currencyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched name and skipValue drops its whole value,
                    // nested objects or arrays included, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No key is required: an object without, say, "date" still yields a ToPayOperation, with a
        // null date.
        return ToPayOperation(
                amount,
                currency,
                date,
                purpose
        )
    }

    override fun toJson(writer: JsonWriter, value_: ToPayOperation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("purpose")
        currencyAdapter.toJson(writer, value_.purpose)
        writer.endObject()
    }

    override fun toString(): String {
        return DbHelpers.buildPrefixed(36, "GeneratedJsonAdapter(ToPayOperation)")
    }
}
