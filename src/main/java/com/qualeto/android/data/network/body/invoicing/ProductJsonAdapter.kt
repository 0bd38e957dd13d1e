/*
 * Reads and writes Product as a JSON object with one required key, id. fromJson scans every key,
 * keeps the last id it sees and builds the Product after endObject. toJson always writes exactly
 * the id key.
 */
package com.qualeto.android.data.network.body.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Product>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
        )

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Example: {"id":"a1","x":5} gives Product(id = "a1") because x is skipped. {"id":null} fails
     * at once with an unexpected-null error, and {} fails after endObject with a missing-property
     * error for id.
     */
    override fun fromJson(reader: JsonReader): Product {
        reader.beginObject()

        var id: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id =
                        idAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                }
                -1 -> {
                    // selectName does not consume a name it could not match, so both the name and
                    // its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return Product(
            id =
                id
                    ?: throw Util.missingProperty(
                        "id",
                        "id",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Product?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * Capacity 29 is exactly the label length: 21 + 7 for Product + 1.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Product)") }
}
