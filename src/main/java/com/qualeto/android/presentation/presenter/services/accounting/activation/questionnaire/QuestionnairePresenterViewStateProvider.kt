/*
 * Gives Moxy the view state for QuestionnairePresenter; every getViewState call builds a new
 * QuestionnaireViewState.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `QuestionnairePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = QuestionnaireViewState()
}
