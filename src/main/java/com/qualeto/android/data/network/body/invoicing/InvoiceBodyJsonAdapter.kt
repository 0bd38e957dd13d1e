/*
 * Converts InvoiceBody to and from a JSON object keyed number, date, comment, with_sign, partner
 * and products. The constructor builds the key table and the per-property adapters once from the
 * given Moshi, and fromJson and toJson share them. fromJson walks the object key by key and fills
 * one local per property. It builds the InvoiceBody only after endObject, so every required
 * property is checked at the end. toJson writes all six keys in a fixed order.
 */
package com.qualeto.android.data.network.body.invoicing

import com.qualeto.android.data.network.response.invoicing.InvoiceObj
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class InvoiceBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InvoiceBody>() {
    /**
     * Key order matters because selectName returns the position in this list: index 0 is number
     * and 5 is products. The when branches in fromJson depend on these positions.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "number",
            "date",
            "comment",
            "with_sign",
            "partner",
            "products",
        )

    /**
     * Serves both number and date, since both are read and written as String values.
     */
    private val numberAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "number",
        )

    /**
     * Typed String?, so a JSON null for comment is accepted and stored as null instead of being
     * rejected.
     */
    private val commentAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "comment",
        )

    private val withSignAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "withSign",
        )

    private val partnerAdapter: JsonAdapter<InvoiceObj.Partner> =
        moshi.adapter(
            InvoiceObj.Partner::class.java,
            emptySet(),
            "partner",
        )

    /**
     * Built from the parameterized type List<Product>, so each array element is read and written
     * through the adapter Moshi supplies for Product.
     */
    private val productsAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                Product::class.java,
            ),
            emptySet(),
            "products",
        )

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. Example:
     * {"number":"7","date":"d","with_sign":true,"partner":{…},"products":[]} has no comment, so
     * comment is null. The same object without "date" fails after endObject with a
     * missing-property error naming date.
     */
    override fun fromJson(reader: JsonReader): InvoiceBody {
        reader.beginObject()

        var number: String? = null
        var date: String? = null
        var comment: String? = null
        var withSign: Boolean? = null
        var partner: InvoiceObj.Partner? = null
        var products: List<Product>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    number =
                        numberAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "number",
                            "number",
                            reader,
                        )
                }
                1 -> {
                    date =
                        numberAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "date",
                            "date",
                            reader,
                        )
                }
                2 -> comment = commentAdapter.fromJson(reader)
                3 -> {
                    withSign =
                        withSignAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "withSign",
                            "with_sign",
                            reader,
                        )
                }
                4 -> {
                    partner =
                        partnerAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "partner",
                            "partner",
                            reader,
                        )
                }
                5 -> {
                    products =
                        productsAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "products",
                            "products",
                            reader,
                        )
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value. This lets unknown keys of any shape pass without breaking
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Required checks run only here, after the whole object is read. An absent key is
        // therefore reported as missing, while an explicit null was already rejected in the loop.
        return InvoiceBody(
            number =
                number
                    ?: throw Util.missingProperty(
                        "number",
                        "number",
                        reader,
                    ),
            date =
                date
                    ?: throw Util.missingProperty(
                        "date",
                        "date",
                        reader,
                    ),
            comment = comment,
            withSign = withSign ?: throw Util.missingProperty("withSign", "with_sign", reader),
            partner = partner ?: throw Util.missingProperty("partner", "partner", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: InvoiceBody?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        numberAdapter.toJson(writer, value_.number)
        writer.name("date")
        numberAdapter.toJson(writer, value_.date)
        // The comment key is always named. When comment is null, the adapter writes a null value,
        // and whether the key shows in the output depends on the writer's serializeNulls setting.
        writer.name("comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.name("with_sign")
        withSignAdapter.toJson(writer, value_.withSign)
        writer.name("partner")
        partnerAdapter.toJson(writer, value_.partner)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact label length: 21 characters for "GeneratedJsonAdapter(", 11 for
     * InvoiceBody and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(InvoiceBody)") }
}
