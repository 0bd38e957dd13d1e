/*
 * Asks the interactor for payments to sign, then shows the content on the main context. A failed
 * result is first passed to the presenter's server-error handling.
 */
package com.qualeto.android.feature.ors.fragment.steps

import app.util.AppUtils
import app.crypto.result.Result

class StepsRefreshCoroutine(private val presenter: StepsPresenter) {

    suspend operator fun invoke() {
        val result = presenter.interactor.checkPaymentsToSign()
        if (result is Result.Success) {
            val scenariosList = result.data
            AppUtils.withMainContext {
                presenter.viewState.showContent()
            }
        } else {
            presenter.handleServerError(result, null)
            AppUtils.withMainContext { presenter.viewState.showContent() }
        }
    }
}
