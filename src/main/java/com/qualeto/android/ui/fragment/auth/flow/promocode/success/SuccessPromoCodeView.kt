/*
 * The single view command; AddToEndSingle keeps only its latest call and replays it to a
 * reattached view.
 */
package com.qualeto.android.ui.fragment.auth.flow.promocode.success

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SuccessPromoCodeView : BaseMvpView {
    fun showPromoCodeDetails(message: String, description: String)
}
