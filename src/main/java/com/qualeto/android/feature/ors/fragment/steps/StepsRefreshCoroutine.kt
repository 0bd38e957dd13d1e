package com.qualeto.android.feature.ors.fragment.steps

import com.google.android.gms.internal.mlkit_common.z_2
import app.crypto.result.Result

class StepsRefreshCoroutine(private val presenter: StepsPresenter) {

    suspend operator fun invoke() {
        val result = presenter.interactor.checkPaymentsToSign()
        if (result is Result.Success) {
            val scenariosList = result.data
            z_2.o {
                presenter.viewState.showContent()
            }
        } else {
            presenter.handleServerError(result, null)
            z_2.o { presenter.viewState.showContent() }
        }
    }
}
