/*
 * Loads the current account when a page is selected, blocking the screen during the load, then
 * reports the outcome through the presenter's view state. A success surfaces the first validation
 * error, if any; a treasury-account failure opens a dedicated dialog; other failures and
 * unexpected results get generic server-error handling and an account-number recheck. All state is
 * read and changed through the passed BankPresenter.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.bank

import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.Result

class OnPageSelectedCoroutine(
    private val presenter: BankPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Blocking is lifted as soon as the load returns, before any branch runs, whatever the
        // result.
        presenter.viewState.setBlocked(true)
        val result = presenter.currentAccountProvider.loadCurrentAccount()
        presenter.viewState.setBlocked(false)
        if (result is Result.Success) {
            val data = result.data
            presenter.viewState.setLoading(false)
            val error = presenter.validationErrorFinder.findFirstValidationError(1, data.errors)
            if (error != null) {
                presenter.showValidationError(error)
            }
        }
        if (result is Result.Failure) {
            val response = result.error
            val errors = response.errors
            if (response is Error.TreasuryAccount) {
                // Treasury accounts are handled by a dedicated dialog instead of the generic error handling
                errors.add(response)
                presenter.viewState.showMessage(0)
                presenter.viewState.showInfoDialog(
                    titleRes = 2132017921,
                    messageRes = 2132017920,
                    positiveButtonText = 2132017919,
                    negativeButtonText = 2132017918,
                    positiveButtonAction = { presenter.openTreasuryAccount(response) }
                )
                presenter.checkAccountNumber()
            }

            // Because the treasury branch has just added the response to its errors, this check
            // finds it there, so generic handling is left to other failures.
            if (!errors.contains(response)) {
                presenter.handleServerError(result, null)
                presenter.viewState.setLoading(true)
                presenter.checkAccountNumber()
            }
        }
        // A result that is neither Success nor Failure gets the same generic handling as a
        // failure.
        if (result !is Result.Success && result !is Result.Failure) {
            presenter.handleServerError(result, null)
            presenter.viewState.setLoading(true)
            presenter.checkAccountNumber()
        }
    }
}
