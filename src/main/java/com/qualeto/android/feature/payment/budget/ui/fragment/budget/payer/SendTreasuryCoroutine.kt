package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer

import app.crypto.result.Result

internal class SendTreasuryCoroutine(
    private val presenter: PayerPresenter,
) {
    suspend fun run() {
        presenter.viewState.setButtonEnabled(true)

        // Only a successful result is checked by the validator. Any other result goes to the error
        // handler and disables submit.
        when (val result = presenter.dataSource.handle()) {
            is Result.Success -> {
                presenter.viewState.setLoading(false)
                presenter.validator.check(2, result.data.errors)?.let(presenter::showValidationError)
                presenter.refreshSubmitButton()
            }
            else -> {
                presenter.handleError(result, null)
                presenter.viewState.setLoading(true)
                presenter.setSubmitEnabled(false)
            }
        }
    }
}
