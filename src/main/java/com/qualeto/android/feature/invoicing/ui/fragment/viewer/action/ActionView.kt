/*
 * View contract for the action sheet: commands run once by default, while the latest setLoading
 * state is replayed to a recreated view.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.viewer.action

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface ActionView : BaseMvpView {

    @AddToEndSingle
    fun setLoading(isLoading: Boolean)

    fun showConfirmDialog(invoiceId: String, periodIndex: Int)

}
