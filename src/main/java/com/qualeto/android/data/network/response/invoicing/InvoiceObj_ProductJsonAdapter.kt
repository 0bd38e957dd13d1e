/*
 * Maps each product JSON object to InvoiceObj.Product and back. id, name and unit share one String
 * adapter, quantity goes through a BigDecimal adapter, price through a primitive double adapter,
 * and vat through a boxed Int adapter. Every field except vat is required; reading collects the
 * fields in any key order and checks that they are present after the object closes.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class InvoiceObj_ProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InvoiceObj.Product>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "quantity", "unit", "price", "vat")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val quantityAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "quantity",
    )

    /**
     * Looked up for the primitive double type; Double::class.javaPrimitiveType is non-null, so the
     * !! does not fail, and price is held as a Double, unlike quantity's BigDecimal.
     */
    private val priceAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "price",
    )

    /**
     * Boxed Int, so a missing or null vat becomes null rather than an error.
     */
    private val vatAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "vat",
    )

    /**
     * Each required field is checked twice: an explicit null throws unexpectedNull while reading,
     * and an absent key throws missingProperty when the Product is built. E.g.
     * {"id":"p","name":"Pen","quantity":2,"unit":"pcs","price":10.0} gives vat = null, while
     * leaving out unit throws for unit.
     */
    override fun fromJson(reader: JsonReader): InvoiceObj.Product = reader.run {
        var id: String? = null
        var name: String? = null
        var quantity: BigDecimal? = null
        var unit: String? = null
        var price: Double? = null
        var vat: Int? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> quantity = quantityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                3 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
                4 -> price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                5 -> vat = vatAdapter.fromJson(reader)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        InvoiceObj.Product(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            vat = vat,
        )
    }

    /**
     * Writes the six keys in options order and refuses a null product.
     */
    override fun toJson(writer: JsonWriter, value: InvoiceObj.Product?): Unit = writer.run {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("id")
        stringAdapter.toJson(writer, value.id)

        name("name")
        stringAdapter.toJson(writer, value.name)

        name("quantity")
        quantityAdapter.toJson(writer, value.quantity)

        name("unit")
        stringAdapter.toJson(writer, value.unit)

        name("price")
        priceAdapter.toJson(writer, value.price)

        name("vat")
        vatAdapter.toJson(writer, value.vat)

        endObject()
    }

    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter").append('(').append("InvoiceObj.Product").append(')') }
}
