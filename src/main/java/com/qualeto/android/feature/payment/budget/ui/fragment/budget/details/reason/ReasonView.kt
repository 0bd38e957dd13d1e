/*
 * The view gets the reason list, and AddToEndSingle keeps only the latest showReasons call.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.reason

import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.payment.model.StringPairParcel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ReasonView : BaseMvpView {

    fun showReasons(reasons: List<StringPairParcel>)
}
