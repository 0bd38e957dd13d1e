/*
 * Reads and writes a Category, which pairs a CategoryName with a list of account id strings. Both
 * fields are required and must not be null. CategoryName values are decoded and encoded by
 * whatever adapter the given Moshi instance supplies for that type.
 */
package com.qualeto.android.data.network.response.company

import com.qualeto.android.data.network.response.company.PaymentFormsResponse.Category
import com.qualeto.android.data.network.response.company.PaymentFormsResponse.CategoryName
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PaymentFormsResponse_CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
    /**
     * Index 0 fills categoryName and index 1 fills accountsIds.
     */
    val options: JsonReader.Options = JsonReader.Options.of("category_name", "accounts_ids")

    val categoryNameAdapter: JsonAdapter<CategoryName> = moshi.adapter(
        CategoryName::class.java,
        emptySet(),
        "categoryName"
    )

    val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "accountsIds"
    )

    override fun fromJson(reader: JsonReader): Category {
        var categoryName: CategoryName? = null
        var accountsIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null category_name throws immediately, whereas an absent one throws
                // missingProperty only after endObject.
                0 -> categoryName = categoryNameAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "categoryName",
                    "category_name",
                    reader
                )

                1 -> accountsIds = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "accountsIds",
                    "accounts_ids",
                    reader
                )

                -1 -> {
                    // The unmatched name is still pending after selectName, so it is skipped first
                    // and its value after it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Key order does not matter: accounts_ids before category_name builds the same Category,
        // and an empty accounts_ids array is kept as an empty list.
        return Category(
            categoryName = categoryName
                ?: throw missingProperty("categoryName", "category_name", reader),
            accountsIds = accountsIds
                ?: throw missingProperty("accountsIds", "accounts_ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Category?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_name")
        categoryNameAdapter.toJson(writer, value.categoryName)
        writer.name("accounts_ids")
        listOfStringAdapter.toJson(writer, value.accountsIds)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 51 is the label's length.
        return buildString(51) { append("GeneratedJsonAdapter(PaymentFormsResponse.Category)") }
    }
}
