/*
 * Converts between JSON objects and Info. fromJson matches each key against a fixed name table,
 * hands the value to the adapter for its type and builds Info from the collected values, while
 * toJson writes all eight names back in the same order. The type adapters are fetched once from
 * Moshi and shared by fields of the same type.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.util.Date

class InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Info>() {
    /**
     * selectName returns the position of a matched name in this list, so the when branches in
     * fromJson depend on this exact order; inserting a name shifts every index after it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("account_number",
        "can_apply_at", "paid_in_current_year", "saldo", "to_pay", "ready_to_pay", "debt",
        "payment_id")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "accountNumber")

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
     * registered or this lookup throws while the adapter is being built.
     */
    val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "canApplyAt")

    /**
     * javaObjectType asks for the boxed Double so the value can be null; saldo and debt reuse this
     * same adapter.
     */
    val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "paidInCurrentYear")

    val toPayAdapter: JsonAdapter<ToPay?> = moshi.adapter(ToPay::class.java, emptySet(),
        "toPay")

    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "readyToPay")

    /**
     * A capacity of 26 is the exact length of the text built here: 21 characters for the prefix, 4
     * for the name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Info").append(')')
        }

    override fun fromJson(reader: JsonReader): Info {
        var accountNumber: String? = null
        var canApplyAt: Date? = null
        var paidInCurrentYear: Double? = null
        var saldo: Double? = null
        var toPay: ToPay? = null
        var readyToPay: Boolean? = null
        var debt: Double? = null
        var paymentId: String? = null
        reader.beginObject()
        // Keys may arrive in any order. A key seen twice is assigned twice, so its last value
        // wins, and a key never seen leaves its local null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountNumber = stringAdapter.fromJson(reader)
                1 -> canApplyAt = dateAdapter.fromJson(reader)
                2 -> paidInCurrentYear = doubleAdapter.fromJson(reader)
                3 -> saldo = doubleAdapter.fromJson(reader)
                4 -> toPay = toPayAdapter.fromJson(reader)
                5 -> readyToPay = booleanAdapter.fromJson(reader)
                6 -> debt = doubleAdapter.fromJson(reader)
                7 -> paymentId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Info(
            accountNumber = accountNumber,
            canApplyAt = canApplyAt,
            paidInCurrentYear = paidInCurrentYear,
            saldo = saldo,
            toPay = toPay,
            readyToPay = readyToPay,
            debt = debt,
            paymentId = paymentId
        )
    }

    override fun toJson(writer: JsonWriter, value: Info?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("can_apply_at")
        dateAdapter.toJson(writer, value.canApplyAt)
        writer.name("paid_in_current_year")
        doubleAdapter.toJson(writer, value.paidInCurrentYear)
        writer.name("saldo")
        doubleAdapter.toJson(writer, value.saldo)
        writer.name("to_pay")
        toPayAdapter.toJson(writer, value.toPay)
        writer.name("ready_to_pay")
        booleanAdapter.toJson(writer, value.readyToPay)
        writer.name("debt")
        doubleAdapter.toJson(writer, value.debt)
        writer.name("payment_id")
        stringAdapter.toJson(writer, value.paymentId)
        writer.endObject()
    }
}
