package com.qualeto.android.presentation.view.business_account.fns.warning

import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * The latest call of each method is replayed when the view re-attaches.
 */
@AddToEndSingle
interface FnsWarningView : BaseMvpView {
    fun closeWarning()

    fun showOperation(
        operation: RepeatOperation
    )

    fun setConfirmEnabled(
        isEnabled: Boolean
    )
}
