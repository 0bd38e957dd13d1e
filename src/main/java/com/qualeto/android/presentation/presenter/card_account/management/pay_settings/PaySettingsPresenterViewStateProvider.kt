/*
 * Gives Moxy a new PaySettingsViewState whenever PaySettingsPresenter needs a view state, so its
 * view commands go through that object.
 */
package com.qualeto.android.presentation.presenter.card_account.management.pay_settings

import com.qualeto.android.presentation.view.card_account.management.pay_settings.PaySettingsViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaySettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaySettingsViewState()
}
