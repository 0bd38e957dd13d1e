/*
 * Reads and writes LimitsResponse as a JSON object with Moshi. fromJson matches each name against
 * the options table and lets the list, object and nested adapters parse the values into nullable
 * locals, skipping unknown names. After endObject it requires monthly_limit and
 * income_documents_examples before building the response. deal_limit, stock_limit and
 * income_documents_under_review may be missing or null, and they pass through as null. toJson
 * emits all five names in the same order as the options table.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.HiceFileResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class LimitsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LimitsResponse>() {

    /**
     * The order here fixes the branch numbers in fromJson: monthly_limit is 0 and
     * income_documents_under_review is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("monthly_limit", "deal_limit", "stock_limit", "income_documents_examples", "income_documents_under_review")

    /**
     * Built from a parameterized List type so that each element is read by the
     * MonthlyLimitResponse adapter.
     */
    private val monthlyLimitAdapter: JsonAdapter<List<MonthlyLimitResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            MonthlyLimitResponse::class.java
        ), emptySet(), "monthlyLimit"
    )

    private val dealLimitAdapter: JsonAdapter<DealLimitResponse?> =
        moshi.adapter(DealLimitResponse::class.java, emptySet(), "dealLimit")

    private val stockLimitAdapter: JsonAdapter<StockLimitResponse?> =
        moshi.adapter(StockLimitResponse::class.java, emptySet(), "stockLimit")

    private val incomeDocumentExamplesAdapter: JsonAdapter<IncomeDocumentExampleResponse> = moshi.adapter(IncomeDocumentExampleResponse::class.java, emptySet(), "incomeDocumentExamples")

    /**
     * A nullable list type: an absent or null income_documents_under_review gives null, not an
     * empty list.
     */
    private val incomeDocumentsUnderViewAdapter: JsonAdapter<List<HiceFileResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            HiceFileResponse::class.java
        ), emptySet(), "incomeDocumentsUnderView"
    )

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("LimitsResponse").append(')')
        }
    }

    /**
     * Unknown names are skipped with their values. A repeated known name keeps only its last
     * value.
     */
    override fun fromJson(reader: JsonReader): LimitsResponse {
        reader.beginObject()
        var monthlyLimit: List<MonthlyLimitResponse>? = null
        var dealLimit: DealLimitResponse? = null
        var stockLimit: StockLimitResponse? = null
        var incomeDocumentExamples: IncomeDocumentExampleResponse? = null
        var incomeDocumentsUnderView: List<HiceFileResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for monthly_limit throws at once. An empty array is accepted
                // and gives an empty list.
                0 -> {
                    monthlyLimit =
                        monthlyLimitAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "monthlyLimit",
                            "monthly_limit",
                            reader
                        )
                }
                // dealLimit and stockLimit accept JSON null without error and leave the local
                // null.
                1 -> dealLimit = dealLimitAdapter.fromJson(reader)
                2 -> stockLimit = stockLimitAdapter.fromJson(reader)
                3 -> incomeDocumentExamples =
                    incomeDocumentExamplesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "incomeDocumentExamples",
                        "income_documents_examples",
                        reader
                    )
                4 -> incomeDocumentsUnderView = incomeDocumentsUnderViewAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required values that never appeared throw missingProperty, which names both the Kotlin
        // property and the JSON key. For example, an object with only "monthly_limit": [] fails on
        // income_documents_examples.
        return LimitsResponse(
            monthlyLimit = monthlyLimit ?: throw Util.missingProperty(
                "monthlyLimit",
                "monthly_limit",
                reader
            ),
            dealLimit = dealLimit,
            stockLimit = stockLimit,
            incomeDocumentExamples = incomeDocumentExamples ?: throw Util.missingProperty(
                "incomeDocumentExamples",
                "income_documents_examples",
                reader
            ),
            incomeDocumentsUnderView = incomeDocumentsUnderView
        )
    }

    /**
     * Rejects a null value instead of writing JSON null. Callers that need null support must wrap
     * the adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: LimitsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("monthly_limit")
        monthlyLimitAdapter.toJson(writer, value_.monthlyLimit)
        writer.name("deal_limit")
        dealLimitAdapter.toJson(writer, value_.dealLimit)
        writer.name("stock_limit")
        stockLimitAdapter.toJson(writer, value_.stockLimit)
        writer.name("income_documents_examples")
        incomeDocumentExamplesAdapter.toJson(writer, value_.incomeDocumentExamples)
        writer.name("income_documents_under_review")
        incomeDocumentsUnderViewAdapter.toJson(writer, value_.incomeDocumentsUnderView)
        writer.endObject()
    }
}
