/*
 * Commands the presenter sends to the promo code screen. Moxy keeps only each method's latest
 * call.
 */
package com.qualeto.android.ui.fragment.auth.flow.promocode

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface PromoCodeView : BaseMvpView {
    fun setButtonsEnabled(enabled: Boolean)

    fun setLoading(enabled: Boolean)
}
