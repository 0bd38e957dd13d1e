/*
 * Holds the limits payload as Moshi decodes it and turns it into the domain Limits model through
 * transform. The monthly limits and income-document examples are required by the constructor. The
 * deal limit, stock limit and files under review may be null, and they stay null after conversion.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.HiceFileResponse
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.crypto.IncomeDocumentExample
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.model.DealLimit
import app.crypto.model.Limits
import app.crypto.model.StockLimit
import transform.Transformer

@JsonClass(generateAdapter = true)
data class LimitsResponse(
    @Json(name = "monthly_limit")
    val monthlyLimit: List<MonthlyLimitResponse>,
    @Json(name = "deal_limit")
    val dealLimit: DealLimitResponse?,
    @Json(name = "stock_limit")
    val stockLimit: StockLimitResponse?,
    @Json(name = "income_documents_examples")
    val incomeDocumentExamples: IncomeDocumentExampleResponse,
    @Json(name = "income_documents_under_review")
    val incomeDocumentsUnderView: List<HiceFileResponse>?
) : Transformer<Limits> {

    /**
     * Each monthly limit and the examples' description are converted by their own transform. Deal
     * and stock limits are copied field by field into new domain objects.
     */
    override fun transform(): Limits {
        return Limits(
            monthlyLimit = monthlyLimit.map { it.transform() },
            dealLimit = dealLimit?.let {
                DealLimit(
                    title = it.title,
                    subtitle = it.subtitle
                )
            },
            stockLimit = stockLimit?.let {
                StockLimit(
                    title = it.title,
                    subtitle = it.subtitle,
                    maxValue = it.maxValue,
                    currentValue = it.currentValue
                )
            },
            incomeDocumentExamples = IncomeDocumentExample(
                title = incomeDocumentExamples.title,
                description = incomeDocumentExamples.description.transform()
            ),
            incomeDocumentsUnderView = incomeDocumentsUnderView?.map {
                // Each file is built by position with a fixed 0L first argument. The other four
                // values are copied from the response in order, so they must keep matching
                // HiceFile's parameter order.
                HiceFile(
                    0L,
                    it.fileId,
                    it.extension,
                    it.name,
                    it.size
                )
            }
        )
    }
}
