/*
 * Reads and writes a Form, which has a required list of Category values and an optional
 * recommended account string. The category list goes through the Moshi instance's List<Category>
 * adapter, so each element is parsed by whatever that instance supplies for Category.
 */
package com.qualeto.android.data.network.response.company

import com.qualeto.android.data.network.response.company.PaymentFormsResponse.Category
import com.qualeto.android.data.network.response.company.PaymentFormsResponse.Form
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PaymentFormsResponse_FormJsonAdapter(moshi: Moshi) : JsonAdapter<Form>() {
    /**
     * Index 0 is categories and index 1 is recommended_account.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("categories", "recommended_account")

    val listOfCategoryAdapter: JsonAdapter<List<Category>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Category::class.java),
        emptySet(),
        "categories"
    )

    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "recommendedAccount"
    )

    override fun fromJson(reader: JsonReader): Form {
        var categories: List<Category>? = null
        var recommendedAccount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categories = listOfCategoryAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "categories",
                    "categories",
                    reader
                )

                // There is no null check here, so a missing or a null recommended_account both
                // leave recommendedAccount null.
                1 -> recommendedAccount = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"categories":[],"recommended_account":null} gives an empty list and a null
        // account, while {"recommended_account":"x"} alone throws for categories.
        return Form(
            categories = categories ?: throw missingProperty("categories", "categories", reader),
            recommendedAccount = recommendedAccount
        )
    }

    override fun toJson(writer: JsonWriter, value: Form?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        listOfCategoryAdapter.toJson(writer, value.categories)
        writer.name("recommended_account")
        stringAdapter.toJson(writer, value.recommendedAccount)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 47 matches the label's length.
        return buildString(47) { append("GeneratedJsonAdapter(PaymentFormsResponse.Form)") }
    }
}
