/*
 * Converts GenerateStatementBody to and from a JSON object with five snake_case names. fromJson
 * tracks one nullable local per property, picks the branch by the name's index in the option table
 * and skips unknown names. It builds the body from whatever was found, so absent keys become null.
 * toJson writes all five names in table order. Four string fields share one adapter, and
 * includePayments uses a boxed Boolean adapter.
 */
package com.qualeto.android.data.network.body.statements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class GenerateStatementBodyJsonAdapter(moshi: Moshi) : JsonAdapter<GenerateStatementBody>() {
    /**
     * Capacity 43 is exact: 21 for "GeneratedJsonAdapter(", 21 for "GenerateStatementBody", 1 for
     * ')'.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GenerateStatementBody").append(')')
    }

    /**
     * Order sets the selectName indices used below, e.g. "include_payments" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_number", "date_from",
        "date_till", "format", "include_payments")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "accountNumber")

    /**
     * javaObjectType selects the boxed java.lang.Boolean, so a JSON null for "include_payments"
     * reads as null. With the primitive type used for TurnOnBody, that null would be rejected.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "includePayments")

    override fun fromJson(reader: JsonReader): GenerateStatementBody {
        var accountNumber: String? = null
        var dateFrom: String? = null
        var dateTill: String? = null
        var format: String? = null
        var includePayments: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountNumber = stringAdapter.fromJson(reader)
                1 -> dateFrom = stringAdapter.fromJson(reader)
                2 -> dateTill = stringAdapter.fromJson(reader)
                3 -> format = stringAdapter.fromJson(reader)
                4 -> includePayments = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenerateStatementBody(
            accountNumber = accountNumber,
            dateFrom = dateFrom,
            dateTill = dateTill,
            format = format,
            includePayments = includePayments,
        )
    }

    override fun toJson(writer: JsonWriter, value: GenerateStatementBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written in fixed order; a null value still goes through its adapter, and
        // the writer's serializeNulls setting decides whether it appears.
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("date_from")
        stringAdapter.toJson(writer, value.dateFrom)
        writer.name("date_till")
        stringAdapter.toJson(writer, value.dateTill)
        writer.name("format")
        stringAdapter.toJson(writer, value.format)
        writer.name("include_payments")
        booleanAdapter.toJson(writer, value.includePayments)
        writer.endObject()
    }
}
