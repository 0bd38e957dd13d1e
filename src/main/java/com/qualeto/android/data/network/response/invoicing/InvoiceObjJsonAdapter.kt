/*
 * Converts between JSON invoice objects and InvoiceObj values with Moshi. The constructor resolves
 * one delegate adapter per field type from the given Moshi instance, and fromJson and toJson send
 * each key through those delegates. Reading accepts keys in any order and collects them into local
 * nullable variables, then checks the required ones once the object has closed. Writing emits all
 * nine keys in a fixed order. No state is kept between calls beyond the delegate adapters and the
 * key options built at construction.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.util.Date

internal class InvoiceObjJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InvoiceObj>() {
    /**
     * The order of these names sets the indexes that selectName returns in fromJson, so reordering
     * or inserting a name means renumbering the when branches; for example "date" is index 2 and
     * "closing_act_file" is index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "number",
        "date",
        "comment",
        "signatures",
        "partner",
        "products",
        "invoice_file",
        "closing_act_file",
    )

    /**
     * Shared by id, number, invoice_file and closing_act_file; the last argument only names the
     * field in Moshi's error messages, so "id" shows there even when another field uses this
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "date",
    )

    private val commentAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "comment",
    )

    private val signaturesAdapter: JsonAdapter<InvoiceObj.Signatures> = moshi.adapter(
        InvoiceObj.Signatures::class.java,
        emptySet(),
        "signatures",
    )

    private val partnerAdapter: JsonAdapter<InvoiceObj.Partner> = moshi.adapter(
        InvoiceObj.Partner::class.java,
        emptySet(),
        "partner",
    )

    /**
     * Builds the List<Product> type at runtime, because a class literal alone cannot carry the
     * element type Moshi needs to pick the element adapter.
     */
    private val productsAdapter: JsonAdapter<List<InvoiceObj.Product>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, InvoiceObj.Product::class.java),
        emptySet(),
        "products",
    )

    /**
     * Required keys (id, number, date, partner, products, invoice_file, closing_act_file) are
     * checked twice: an explicit JSON null throws at once via unexpectedNull, and an absent key
     * throws after the object ends via missingProperty. comment and signatures accept both null
     * and absence. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): InvoiceObj {
        var id: String? = null
        var number: String? = null
        var date: Date? = null
        var comment: String? = null
        var signatures: InvoiceObj.Signatures? = null
        var partner: InvoiceObj.Partner? = null
        var products: List<InvoiceObj.Product>? = null
        var invoiceFileId: String? = null
        var closingActFileId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options and does not consume it, hence
            // skipName before skipValue below; e.g. {"id":"7","extra":1} reads id and discards
            // extra with its value.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                }

                2 -> {
                    date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                }

                3 -> {
                    comment = commentAdapter.fromJson(reader)
                }

                4 -> {
                    signatures = signaturesAdapter.fromJson(reader)
                }

                5 -> {
                    partner = partnerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partner", "partner", reader)
                }

                6 -> {
                    products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
                }

                7 -> {
                    invoiceFileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invoiceFile", "invoice_file", reader)
                }

                8 -> {
                    closingActFileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closingActFile", "closing_act_file", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace, so the reader is left after this object for the caller, such
        // as a list adapter moving on to the next invoice.
        reader.endObject()

        return InvoiceObj(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            number = number ?: throw Util.missingProperty("number", "number", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            comment = comment,
            signatures = signatures,
            partner = partner ?: throw Util.missingProperty("partner", "partner", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            invoiceFile = invoiceFileId ?: throw Util.missingProperty("invoiceFile", "invoice_file", reader),
            closingActFile = closingActFileId ?: throw Util.missingProperty("closingActFile", "closing_act_file", reader),
        )
    }

    /**
     * Writes keys in the same order as options. A null top-level value throws rather than writing
     * JSON null, while the nullable comment and signatures fields are passed to their adapters as
     * they are.
     */
    override fun toJson(writer: JsonWriter, value_: InvoiceObj?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.name("signatures")
        signaturesAdapter.toJson(writer, value_.signatures)
        writer.name("partner")
        partnerAdapter.toJson(writer, value_.partner)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("invoice_file")
        stringAdapter.toJson(writer, value_.invoiceFile)
        writer.name("closing_act_file")
        stringAdapter.toJson(writer, value_.closingActFile)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter")
        append('(')
        append("InvoiceObj")
        append(')')
    }
}
