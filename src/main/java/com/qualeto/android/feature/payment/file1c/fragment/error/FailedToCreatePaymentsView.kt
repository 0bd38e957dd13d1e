/*
 * Declares the only command the error screen accepts. AddToEndSingle keeps just the latest
 * showError call in the view state for replay.
 */
package com.qualeto.android.feature.payment.file1c.fragment.error

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface FailedToCreatePaymentsView : BaseMvpView {
    fun showError(title: String?, message: String?)
}
