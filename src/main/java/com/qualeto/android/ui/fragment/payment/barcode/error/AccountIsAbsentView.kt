/*
 * Declares the commands a presenter sends to the absent-account screen's view; Moxy keeps only the
 * latest call of each command in the view state and replays it.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface AccountIsAbsentView : BaseMvpView {
    fun setLoading(isLoading: Boolean)

    fun showEmptyState()

    fun hideEmptyState()
}
