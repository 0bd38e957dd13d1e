/*
 * Submits a payment for the presenter's selected account and turns the repository result into
 * events and view updates. The account number, amount and currency go to
 * `limitsRepository.lookup`. On success the returned operation is broadcast on `EventBus` and
 * shown. On failure, each recognised error kind shows its own dialog or alert and is added to its
 * own `errors` collection, so the generic `handleServerError` path is skipped. Unrecognised
 * failures and other results fall through to `handleServerError` and `showFailure`.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment

import app.util.AppUtils
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.feature.payment.budget.R
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Operations
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.crypto.result.Result
import java.util.Collections

/**
 * Sends the payment of [amount] and shows the outcome on the view of [EnsPaymentPresenter].
 */
internal suspend fun EnsPaymentPresenter.sendPayment(amount: Double?) {
    // Runs before the account checks, so the payment forms get this call even when the function
    // returns early.
    paymentForms.onLocationSelected(true, amount, null)
    // Without an account or account number the function ends silently, with no view update.
    val account = selectedAccount ?: return
    val fromCardNumber = account.accNumber ?: return
    // The result is cast to `Result<*>` so the `when` below can match `Success`, `Failure` or
    // anything else.
    val result = limitsRepository.lookup(fromCardNumber, amount, currency ?: "") as Result<*>
    when (result) {
        is Result.Success<*> -> {
            // Success data must be an `Operation`, or the cast throws.
            val operation = result.data as Operation
            paymentForms.onContinue()
            // The one-element `Operations` list and the `HomePage` event (carrying the account
            // type) are posted before the view is updated.
            EventBus.post(Operations(Collections.singletonList(operation)))
            EventBus.post(HomePage(selectedAccount?.accType))
            AppUtils.withMainContext {
                viewState.showOperation(null)
            }
        }
        is Result.Failure -> {
            val error = result.error as Error

            // Invalid commission token / mismatch / already used
            if (error is Error.InvalidCommissionToken ||
                error is Error.IntentCommissionMismatch ||
                error is Error.IntentUsed
            ) {
                // Adding the error to its own `errors` marks it handled, so the `contains` check
                // further down returns before generic reporting.
                error.errors.add(error)
                AppUtils.withMainContext {
                    viewState?.showFailure()
                    // Confirming recalculates the commission for the same amount.
                    viewState.showInfoDialog(
                        titleRes = R.string.own_card_payment_error_credit_title,
                        messageRes = R.string.error_invalid_commission_token,
                        positiveButtonText = R.string.confirmed,
                        positiveButtonAction = {
                            calculateCommission(amount)
                        }
                    )
                }

                (error as? Error.IntentUsed)?.paymentDetails?.let {
                    // Only `IntentUsed` errors that carry payment details also post those details
                    // as operations.
                    EventBus.post(Operations(it.transformResponses()))
                }
            }

            // Commission mismatch / commission changed
            if (error is Error.PaymentCommissionMismatch ||
                error is Error.CommissionChanged
            ) {
                error.errors.add(error)
                AppUtils.withMainContext {
                    viewState?.showFailure()
                    viewState.showInfoDialog(
                        titleRes = R.string.own_card_payment_error_title,
                        messageRes = R.string.own_card_payment_error_msg,
                        positiveButtonText = R.string.confirmed,
                        positiveButtonAction = {
                            presenterScope.launch {
                                // Unlike the token dialog, this recalculation is launched in
                                // `presenterScope` from the button action.
                                calculateCommission(amount)
                            }
                        }
                    )
                }
            }

            // Restrictions
            if (error is Error.Restrictions) {
                error.errors.add(error)
                // Restrictions get an alert and the confirmation view rather than `showFailure`.
                onRestrictionAlert(error)
                AppUtils.withMainContext {
                    viewState?.showConfirmation()
                }
            }

            // Inactive account
            if (error is Error.InactiveAccount) {
                error.errors.add(error)
                AppUtils.withMainContext {
                    viewState?.let {
                        // Confirming this dialog clears the selected account.
                        it.showInfoDialog(
                            titleRes = R.string.account_affections_alert_title,
                            messageRes = R.string.account_affections_alert_msg,
                            positiveButtonText = R.string.confirmed,
                            positiveButtonAction = {
                                clearAccount()
                            }
                        )
                    }
                }
            }

            // Errors already handled above are not reported again
            if (error.errors.contains(error)) return

            // Reached only for failures that match none of the handled kinds above.
            handleServerError(result, null)
            AppUtils.withMainContext {
                viewState?.showFailure()
            }
        }
        else -> {
            // Results that are neither `Success` nor `Failure` get the same generic error
            // handling.
            handleServerError(result, null)
            AppUtils.withMainContext {
                viewState?.showFailure()
            }
        }
    }
}
