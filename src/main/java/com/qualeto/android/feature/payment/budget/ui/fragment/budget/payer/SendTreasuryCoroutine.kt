/*
 * Runs the presenter's dataSource request and updates the payer screen from the Result it returns.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer

import app.crypto.result.Result
import com.qualeto.android.domain.entity.payment.validation.ValidationData

internal class SendTreasuryCoroutine(
    private val presenter: PayerPresenter,
) {
    suspend fun run() {
        presenter.viewState.setButtonEnabled(true)

        // A Success is read as ValidationData. Any other Result goes to handleError and disables
        // submit.
        when (val result = presenter.dataSource.handle()) {
            is Result.Success<*> -> {
                presenter.viewState.setLoading(false)
                // A non-null validator result is shown through showValidationError. A null result
                // shows nothing.
                presenter.validator(2, (result.data as ValidationData).errors)?.let(presenter::showValidationError)
                // Runs after validation, so the button reflects the errors just shown.
                presenter.refreshSubmitButton()
            }
            else -> {
                presenter.handleError(result as Result<*>)
                presenter.viewState.setLoading(true)
                presenter.setSubmitEnabled(false)
            }
        }
    }
}
