/*
 * Gives Moxy a new PromoCodeSuccessViewState on every getViewState call for
 * SuccessPromoCodePresenter.
 */
package com.qualeto.android.ui.fragment.auth.flow.promocode.success

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SuccessPromoCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PromoCodeSuccessViewState()
}
