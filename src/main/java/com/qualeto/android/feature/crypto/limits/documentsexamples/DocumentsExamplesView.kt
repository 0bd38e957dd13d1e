/*
 * AddToEndSingle keeps only the latest showExample call and replays it to each newly attached
 * view.
 */
package com.qualeto.android.feature.crypto.limits.documentsexamples

import com.qualeto.android.domain.entity.crypto.IncomeDocumentExample
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface DocumentsExamplesView : BaseMvpView {

    fun showExample(incomeDocumentExample: IncomeDocumentExample)
}
