package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy's view state provider of RecipientPresenter (its generated RecipientViewState is in the
 * sources; this provider, which BaseMvpPresenter looks up by name, was not).
 */
class `RecipientPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = RecipientViewState()
}
