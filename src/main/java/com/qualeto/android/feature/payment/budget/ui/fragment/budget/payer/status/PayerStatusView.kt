/*
 * View contract for the tax payer status list. The presenter hands it the statuses to display.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.status

import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.payment.model.StringPairParcel
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * AddToEndSingle replays the last list to a recreated view.
 */
@AddToEndSingle
interface PayerStatusView : BaseMvpView {

    fun showStatuses(list: List<StringPairParcel>)
}
