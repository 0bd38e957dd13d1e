/*
 * View contract for the popular payments screen. AddToEndSingle makes Moxy keep only the latest
 * showOperations call to replay on reattach.
 */
package com.qualeto.android.payments.ui.popular

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
internal interface PopularPaymentsView : BaseMvpView {
    fun showOperations(operations: List<Operation>)
}
