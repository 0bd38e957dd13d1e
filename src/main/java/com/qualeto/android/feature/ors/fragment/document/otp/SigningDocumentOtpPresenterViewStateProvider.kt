/*
 * Gives Moxy a new OtpViewState whenever this presenter needs a view state.
 */
package com.qualeto.android.feature.ors.fragment.document.otp

import com.qualeto.android.feature.common.otp.ui.fragment.OtpViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SigningDocumentOtpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OtpViewState()
    }
}
