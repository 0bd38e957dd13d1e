/*
 * Reads and writes BetweenAccountsForm, in which only categories is required. The
 * available_accounts key and both recommended account keys may be absent or null, and then they
 * stay null. Each list element is decoded by the adapter the Moshi instance supplies for Category
 * or AvailableAccounts. One string adapter serves both recommended keys.
 */
package com.qualeto.android.data.network.response.company

import com.qualeto.android.data.network.response.company.PaymentFormsResponse.BetweenAccountsForm
import com.qualeto.android.data.network.response.company.PaymentFormsResponse.BetweenAccountsForm.AvailableAccounts
import com.qualeto.android.data.network.response.company.PaymentFormsResponse.Category
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PaymentFormsResponse_BetweenAccountsFormJsonAdapter(moshi: Moshi) : JsonAdapter<BetweenAccountsForm>() {
    /**
     * Positions match the fromJson branches: 0 is categories, 1 is available_accounts, and 2 and 3
     * are the source and destination recommendations.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "categories",
            "available_accounts",
            "recommended_src_account",
            "recommended_dst_account"
        )

    val listOfCategoryAdapter: JsonAdapter<List<Category>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Category::class.java),
        emptySet(),
        "categories"
    )

    val listOfAvailableAccountsAdapter: JsonAdapter<List<AvailableAccounts>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AvailableAccounts::class.java),
        emptySet(),
        "availableAccounts"
    )

    /**
     * Shared by recommended_src_account and recommended_dst_account; its name argument only labels
     * errors.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "recommendedSrcAccount")

    override fun fromJson(reader: JsonReader): BetweenAccountsForm {
        var categories: List<Category>? = null
        var availableAccounts: List<AvailableAccounts>? = null
        var recommendedSrcAccount: String? = null
        var recommendedDstAccount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only this branch rejects a JSON null; the other three assign whatever their
                // adapter returns, null included.
                0 -> categories = listOfCategoryAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "categories",
                    "categories",
                    reader
                )

                1 -> availableAccounts = listOfAvailableAccountsAdapter.fromJson(reader)
                2 -> recommendedSrcAccount = stringAdapter.fromJson(reader)
                3 -> recommendedDstAccount = stringAdapter.fromJson(reader)
                -1 -> {
                    // Drops an unknown key together with its whole value, so extra fields in the
                    // input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"categories":[]} yields an empty category list and three nulls, while {}
        // throws missingProperty for categories.
        return BetweenAccountsForm(
            categories = categories ?: throw missingProperty("categories", "categories", reader),
            availableAccounts = availableAccounts,
            recommendedSrcAccount = recommendedSrcAccount,
            recommendedDstAccount = recommendedDstAccount
        )
    }

    override fun toJson(writer: JsonWriter, value: BetweenAccountsForm?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        listOfCategoryAdapter.toJson(writer, value.categories)
        writer.name("available_accounts")
        // The nullable fields are passed to their adapters unchanged, even when they are null.
        listOfAvailableAccountsAdapter.toJson(writer, value.availableAccounts)
        writer.name("recommended_src_account")
        stringAdapter.toJson(writer, value.recommendedSrcAccount)
        writer.name("recommended_dst_account")
        stringAdapter.toJson(writer, value.recommendedDstAccount)
        writer.endObject()
    }

    override fun toString(): String {
        // 62 is the length of the label appended here.
        return buildString(62) { append("GeneratedJsonAdapter(PaymentFormsResponse.BetweenAccountsForm)") }
    }
}
