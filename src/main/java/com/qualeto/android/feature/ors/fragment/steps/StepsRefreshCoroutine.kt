package com.qualeto.android.feature.ors.fragment.steps

import app.util.UiHelpers
import app.crypto.result.Result

class StepsRefreshCoroutine(private val presenter: StepsPresenter) {

    suspend operator fun invoke() {
        val result = presenter.interactor.checkPaymentsToSign()
        if (result is Result.Success) {
            val scenariosList = result.data
            UiHelpers.withMainContext {
                presenter.viewState.showContent()
            }
        } else {
            presenter.handleServerError(result, null)
            UiHelpers.withMainContext { presenter.viewState.showContent() }
        }
    }
}
