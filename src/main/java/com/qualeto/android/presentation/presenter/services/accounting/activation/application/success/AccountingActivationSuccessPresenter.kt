/*
 * Presenter for the activation success screen; its one action hands the continue press straight to
 * the view.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.success

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class AccountingActivationSuccessPresenter : BaseMvpPresenter<AccountingActivationSuccessView>() {

    /** The continue button: the screen is left. */
    fun onContinuePressed() {
        viewState.closeScreen()
    }
}
