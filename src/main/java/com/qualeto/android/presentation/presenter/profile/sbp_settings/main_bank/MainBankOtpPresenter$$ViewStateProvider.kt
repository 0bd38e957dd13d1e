/*
 * Supplies Moxy with a new MainBankOtpViewState each time a view state is needed for
 * MainBankOtpPresenter.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `MainBankOtpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MainBankOtpViewState()
}
