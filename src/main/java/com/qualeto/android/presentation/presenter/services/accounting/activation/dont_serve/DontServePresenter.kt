package com.qualeto.android.presentation.presenter.services.accounting.activation.dont_serve

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import moxy.InjectViewState

/**
 * Презентер отображения экрана, когда услуга недоступна.
 */
@InjectViewState
class DontServePresenter : BaseMvpPresenter<DontServeView>() {

    /** The continue button: ending the progress is the screen's signal to go home. */
    fun onContinuePressed() {
        viewState.hideProgress()
    }
}
