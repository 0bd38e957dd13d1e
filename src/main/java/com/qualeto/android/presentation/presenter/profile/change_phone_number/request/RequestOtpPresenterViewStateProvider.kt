/*
 * Supplies the Moxy view state for RequestOtpPresenter: each getViewState call returns a new
 * ChangePhoneNumberRequestViewState, which buffers commands for the attached view.
 */
package com.qualeto.android.presentation.presenter.profile.change_phone_number.request

import com.qualeto.android.presentation.view.profile.change_phone_number.request.ChangePhoneNumberRequestViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RequestOtpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ChangePhoneNumberRequestViewState()
}
