/*
 * Requests the budget payment and drives the sending screen from the result. Before the call, the
 * fields, the next action and the currency are disabled. On success, the commission token sets
 * requestId and the amount, and the form is re-enabled with the send button off. Restriction and
 * validation failures are marked by adding the error to its own errors list, which keeps the
 * generic server error path from running.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result
import app.events.model.CommissionToken
import kotlinx.coroutines.launch
import moxy.presenterScope

class CreatePaymentCoroutine(
    private val presenter: SendingPresenter
) {


    suspend fun run() {
        with(presenter) {
            viewState.setSaveEnabled(true)
            viewState.showMessage("")
            viewState.setNextEnabled(false)
            viewState.setFieldsEnabled(false)
            viewState.setCurrencyVisible(false)
        }

        val result = presenter.budgetPaymentUseCase()
        when (result) {
            is Result.Success<*> -> {
                // This assumes the success data is a Pair whose second item is a CommissionToken;
                // any other shape throws a ClassCastException.
                val priceToken = (result.data as Pair<*, *>).second as CommissionToken

                presenter.requestId = priceToken.token
                with(priceToken) {
                    presenter.updateAmount(amount)
                }

                presenter.viewState.setCurrencyVisible(true)

                with(presenter) {
                    viewState.setSendButtonEnabled(false)
                    viewState.setNextEnabled(true)
                    viewState.setFieldsEnabled(true)
                }
                presenter.viewState.showSuccess()
            }
            is Result.Failure -> {
                val error = result.error

                if (error is Error.Restrictions) {
                    // This marks the error as handled for the check at the end of this branch.
                    error.errors.add(error)

                    val message = error.message
                    with(presenter) {
                        // The amount is cleared and the restriction message goes to sendPayment;
                        // next stays disabled so the user cannot continue.
                        updateAmount(null)
                        sendPayment(message = message)
                    }

                    with(presenter) {
                        viewState.setCurrencyVisible(true)
                        viewState.setSendButtonEnabled(false)
                        viewState.setNextEnabled(false)
                        viewState.setFieldsEnabled(true)
                        viewState.showSuccess()
                    }
                }

                if (error is Error.ValidationError) {
                    error.errors.add(error)

                    val validationError =
                        presenter.validationErrorResolver(4, error.transform().first)
                    // If the resolver returns null, no dialog is shown, but the error stays
                    // marked, so the server error handler is still skipped.
                    validationError?.run {
                        presenter.viewState.showInfoDialog(
                            positiveButtonText = R.string.accept,
                            title = code,
                            messageText = message,
                            dismissAction = {
                                presenter.presenterScope.launch { presenter.sendPayment(message = message) }
                            }
                        )
                    }
                }

                // Only failures not marked above reach this point; they get the generic handler
                // and a re-enabled send button.
                if (!error.errors.contains(error)) {
                    presenter.handleServerError(result, null)

                    with(presenter) {
                        viewState.setSendButtonEnabled(true)
                    }
                }
            }
            else -> {
                presenter.handleServerError(result, null)
                presenter.viewState.setSendButtonEnabled(true)
            }
        }
    }


}
