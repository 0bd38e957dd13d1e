/*
 * Gathers the limit data: monthly limits, optional deal and stock limits, income-document examples
 * and an optional list of documents under review.
 */
package app.crypto.model

import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.crypto.IncomeDocumentExample
import com.qualeto.android.domain.entity.crypto.MonthlyLimit

data class Limits(
    val monthlyLimit: List<MonthlyLimit>,
    val dealLimit: DealLimit?,
    val stockLimit: StockLimit?,
    val incomeDocumentExamples: IncomeDocumentExample,
    val incomeDocumentsUnderView: List<HiceFile>?
)
