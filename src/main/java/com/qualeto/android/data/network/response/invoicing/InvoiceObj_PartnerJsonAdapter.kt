/*
 * Maps the partner JSON object to InvoiceObj.Partner and back. id, name and inn are required
 * strings sharing one adapter, while kpp and invoices_count are nullable and may be absent or
 * null. Reading fills local variables key by key and builds the Partner only after the object
 * closes.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class InvoiceObj_PartnerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InvoiceObj.Partner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "inn", "kpp", "invoices_count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val kppAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "kpp",
    )

    /**
     * Uses the boxed Integer type so that a JSON null can be read as a null Int instead of
     * failing.
     */
    private val invoicesCountAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "invoicesCount",
    )

    /**
     * Runs inside reader.run, so the unqualified calls below act on the reader. For example
     * {"id":"1","name":"A","inn":"77","invoices_count":3} yields kpp = null and invoicesCount = 3;
     * leaving out inn instead throws missingProperty for inn.
     */
    override fun fromJson(reader: JsonReader): InvoiceObj.Partner = reader.run {
        var id: String? = null
        var name: String? = null
        var inn: String? = null
        var kpp: String? = null
        var invoicesCount: Int? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> inn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inn", "inn", reader)
                3 -> kpp = kppAdapter.fromJson(reader)
                // No null check here: a null or absent invoices_count stays null in the Partner.
                4 -> invoicesCount = invoicesCountAdapter.fromJson(reader)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        InvoiceObj.Partner(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            inn = inn ?: throw Util.missingProperty("inn", "inn", reader),
            kpp = kpp,
            invoicesCount = invoicesCount,
        )
    }

    /**
     * Writes the five keys in options order; a null partner throws instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value: InvoiceObj.Partner?): Unit = writer.run {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("id")
        stringAdapter.toJson(writer, value.id)

        name("name")
        stringAdapter.toJson(writer, value.name)

        name("inn")
        stringAdapter.toJson(writer, value.inn)

        name("kpp")
        kppAdapter.toJson(writer, value.kpp)

        name("invoices_count")
        invoicesCountAdapter.toJson(writer, value.invoicesCount)

        endObject()
    }

    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter").append('(').append("InvoiceObj.Partner").append(')') }
}
