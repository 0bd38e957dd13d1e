/*
 * Commands the presenter sends to the screen. AddToEndSingle keeps only the latest showProgress
 * call for replay, while OneExecution commands run once.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
internal interface SuspendPaymentsView : BaseMvpView {
    @OneExecution fun showUnavailableError()
    @OneExecution fun navigateBack()
    fun showProgress(isVisible: Boolean)
}
