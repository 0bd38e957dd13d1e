/*
 * Creates the payment through stateUseCase and sets up the sending step from the result. On
 * success, the commission token's token is stored in the presenter's accountNumber, which
 * sendPayment later submits as the commission token. Each known failure reacts on its own and
 * marks itself handled by adding itself to its own errors collection. An unmarked error, or a
 * result that is neither success nor failure, goes to handleServerError with progress shown.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

internal suspend fun SendingPresenter.createPayment() {
    // Resets the step to a hidden, disabled view before the request, so a repeated call from
    // reloadPage starts from the same state.
    viewState.setCommissionVisible(true)
    viewState.setMessage("")
    viewState.setButtonEnabled(false)
    viewState.setVisible(false)
    viewState.setRefreshing(false)
    when (val result = stateUseCase.createPayment()) {
        is Result.Success -> {
            val (_, commissionToken) = result.data
            accountNumber = commissionToken.token
            viewState.apply {
                setRefreshing(true)
                setProgressVisible(false)
                setButtonEnabled(true)
                setVisible(true)
                hideKeyboard()
            }
            updateAmount(commissionToken.amount)
        }
        is Result.Failure -> {
            val error = result.error
            if (error is Error.ValidationError) {
                // Marks the error as handled so the generic handler below skips it
                error.errors.add(error)
                // If no matching code is found, the mark is taken back so the generic handler
                // shows the error.
                val code = limitUseCase.findFirstValidationError(3, error.transform().first)
                code?.let {
                    viewState.showInfoDialog(
                        title = it.code,
                        messageText = it.message,
                        dismissAction = { showErrorList(it) }
                    )
                } ?: error.errors.remove(error)
            } else if (error is Error.Restrictions) {
                error.errors.add(error)
                // Passes null as the amount and sends the restriction's message through
                // refreshAmount, while the step stays visible with the button disabled.
                updateAmount(null)
                refreshAmount(message = error.message)
                viewState.apply {
                    setRefreshing(true)
                    setProgressVisible(false)
                    setButtonEnabled(false)
                    setVisible(true)
                    hideKeyboard()
                }
            }
            // This is a separate if, not part of the chain above, so it is checked for every
            // failure.
            if (error is Error.TreasuryAccount) {
                error.errors.add(error)
                // The sending step's view has no scroll command: the dialog shows over the step as it is.
                viewState.showInfoDialog(
                    titleRes = 2132017921,
                    messageRes = 2132017920,
                    positiveButtonText = 2132017919,
                    negativeButtonText = 2132017918,
                    positiveButtonAction = { openTreasuryAccountPayment(error) }
                )
            }
            // True for every error that no branch marked, including a validation error with no
            // matching code, because its mark was removed.
            if (error !in error.errors) {
                handleServerError(result, null)
                viewState.setProgressVisible(true)
            }
        }
        else -> {
            handleServerError(result, null)
            viewState.setProgressVisible(true)
        }
    }
}
