/*
 * Commands the UIN search presenter sends to its view. Helper text, error text and loading are
 * @OneExecution events, while button state and mask use @AddToEndSingle, so their latest value is
 * replayed to a reattached view. navigateToNextStep falls back to the interface-level
 * @OneExecution strategy.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.uinsearch

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface UinSearchView : BaseMvpView {
    @OneExecution
    fun showHelperText()

    @OneExecution
    fun showErrorText()

    @AddToEndSingle
    fun setButtonsEnabled(enabled: Boolean)

    @OneExecution
    fun setLoading(loading: Boolean)

    @AddToEndSingle
    fun setMask(mask: String)

    fun navigateToNextStep()
}
