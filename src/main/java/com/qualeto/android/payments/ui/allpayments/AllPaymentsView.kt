/*
 * Declares the one command the presenter sends; only the latest call is replayed to a newly
 * attached view.
 */
package com.qualeto.android.payments.ui.allpayments

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface AllPaymentsView : BaseMvpView {

    fun setContentVisible(visible: Boolean)
}
