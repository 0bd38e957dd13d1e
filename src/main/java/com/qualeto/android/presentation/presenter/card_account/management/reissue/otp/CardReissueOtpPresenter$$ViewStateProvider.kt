package com.qualeto.android.presentation.presenter.card_account.management.reissue.otp

import com.qualeto.android.presentation.view.card_account.management.reissue.otp.CardReissueOtpViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by the presenter's name plus "$$ViewStateProvider".
class `CardReissueOtpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CardReissueOtpViewState()
}
