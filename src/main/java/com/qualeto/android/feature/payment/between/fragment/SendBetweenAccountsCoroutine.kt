/*
 * Makes a between-accounts transfer through the presenter's paymentRepository and turns the result
 * into view updates and event-bus posts. On success it advances the payment forms, runs the
 * injected Action, posts home-page and operations events and shows the operation. On failure a
 * chain of independent if-checks tests the error type, and each matching branch shows its own
 * dialog. Each branch also adds the error to that error's own errors list, so the final contains
 * check sends only unmatched errors to handleServerError. All view and EventBus work is wrapped in
 * AppUtils.withMainContext.
 */
package com.qualeto.android.feature.payment.between.fragment

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.core.data.entity.network.base.Error.AccountOpening
import com.qualeto.core.data.entity.network.base.Error.AccountUnavailable
import com.qualeto.core.data.entity.network.base.Error.CommissionChanged
import com.qualeto.core.data.entity.network.base.Error.IntentCommissionMismatch
import com.qualeto.core.data.entity.network.base.Error.IntentUsed
import com.qualeto.core.data.entity.network.base.Error.InvalidAccountsPair
import com.qualeto.core.data.entity.network.base.Error.InvalidCommissionToken
import com.qualeto.core.data.entity.network.base.Error.PaymentCommissionMismatch
import com.qualeto.core.data.entity.network.base.Error.Restrictions
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Operations
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.crypto.result.Result
import app.action.Action
import org.koin.core.component.get

internal class SendBetweenAccountsCoroutine(
    private val presenter: BetweenAccountsPresenter,
    private val amount: Double?
) {

    suspend fun run() {
        // The arguments are passed in this order: amount, the destination account number, the
        // selected account's number and currency code, a null argument, and the presenter's
        // currency. Null account fields are passed on as null.
        val response = presenter.paymentRepository.makeTransfer(
            amount,
            presenter.dstAccount?.accNumber,
            presenter.selectedAccount?.accNumber,
            presenter.selectedAccount?.currencyCode,
            null,
            presenter.currency
        )

        when (response) {
            is Result.Success -> {
                val operations = response.data
                // This runs on the caller's context; only the event posts and the view call below
                // are switched to the main context.
                presenter.paymentForms.onContinue()
                // The transfer is made: its intent id is spent.
                presenter.get<Action>()()
                AppUtils.withMainContext {
                    // On success HomePage gets the selected account's type, while the IntentUsed
                    // branch below posts a computed page index instead.
                    EventBus.post(HomePage(presenter.selectedAccount?.accType))
                    EventBus.post(Operations(operations))
                    presenter.viewState?.showOperation(null)
                }
                return
            }
            is Result.Failure -> {
                if (response.error is Restrictions) {
                    // Putting the error into its own errors list marks it as handled, which keeps
                    // the contains check at the end from also routing it to handleServerError.
                    response.error.errors.add(response.error)
                    presenter.onRestrictionAlert(response.error as Restrictions)

                    // For restrictions no failure state is shown; the view returns to the
                    // confirmation step.
                    AppUtils.withMainContext { presenter.viewState?.showConfirmation() }
                }
                // These three error types share one dialog, and its OK button restarts the form
                // observer.
                if (response.error is InvalidCommissionToken ||
                    response.error is IntentCommissionMismatch ||
                    response.error is IntentUsed
                ) {
                    response.error.errors.add(response.error)
                    AppUtils.withMainContext {
                        presenter.viewState?.showFailure()
                        presenter.viewState?.showInfoDialog(
                            titleRes = R.string.someone_else_operation_title,
                            messageRes = R.string.someone_else_operation,
                            positiveButtonText = R.string.ok,
                            positiveButtonAction = { presenter.startFormObserver() }
                        )
                        // Only IntentUsed is cast here for paymentDetails. When they transform to
                        // a non-null value, the home page and operations list are refreshed much
                        // as on success.
                        if (response.error is IntentUsed) {
                            (response.error as IntentUsed).paymentDetails
                                ?.transformResponses()
                                ?.let {
                                    // The page comes from the destination account type: an RKO
                                    // destination gives 0, and any other type or a null dstAccount
                                    // gives 1.
                                    val page = if (presenter.dstAccount?.accType == AccountType.RKO) {
                                        0
                                    } else {
                                        1
                                    }
                                    EventBus.post(HomePage(page))
                                    EventBus.post(Operations(it))
                                }
                        }
                    }
                }
                // When the commission mismatches or has changed, the view shows failure and offers
                // to request the commission again for the same amount.
                if (response.error is PaymentCommissionMismatch ||
                    response.error is CommissionChanged
                ) {
                    response.error.errors.add(response.error)
                    AppUtils.withMainContext {
                        presenter.viewState?.showFailure()
                        presenter.viewState?.showInfoDialog(
                            titleRes = R.string.commission_value_changed_title,
                            messageRes = R.string.commission_value_changed,
                            positiveButtonText = R.string.ok,
                            positiveButtonAction = {
                                presenter.presenterScope.launch {
                                    // The dialog callback is not a suspend context, so the retry
                                    // is launched in presenterScope.
                                    RetryCommissionCoroutine(presenter, amount).run()
                                }
                            }
                        )
                    }
                }

                // An invalid account pair shows a dialog and also a Restrictions whose message is
                // the same localized string as the dialog text.
                if (response.error is InvalidAccountsPair) {
                    response.error.errors.add(response.error)
                    AppUtils.withMainContext {
                        presenter.viewState?.showInfoDialog(
                            titleRes = R.string.invalid_accounts_pair_title,
                            messageRes = R.string.invalid_accounts_pair_message,
                            positiveButtonText = R.string.ok
                        )
                        presenter.viewState.showRestrictions(
                            Restrictions(message = presenter.context.getString(R.string.invalid_accounts_pair_message))
                        )
                    }
                }

                // No failure state is set here; pressing OK clears the chosen account through
                // clearAccount.
                if (response.error is AccountUnavailable) {
                    response.error.errors.add(response.error)
                    AppUtils.withMainContext {
                        presenter.viewState?.showInfoDialog(
                            titleRes = R.string.account_unavailable_title,
                            messageRes = R.string.account_unavailable,
                            positiveButtonText = R.string.ok,
                            positiveButtonAction = { presenter.clearAccount() }
                        )
                    }
                }

                // Handled like InvalidAccountsPair: a dialog plus a Restrictions carrying the same
                // still-opening message.
                if (response.error is AccountOpening) {
                    response.error.errors.add(response.error)
                    AppUtils.withMainContext {
                        presenter.viewState?.showInfoDialog(
                            titleRes = R.string.still_opening_title,
                            messageRes = R.string.still_opening,
                            positiveButtonText = R.string.ok
                        )
                        presenter.viewState.showRestrictions(
                            Restrictions(message = presenter.context.getString(R.string.still_opening))
                        )
                    }
                }

                // Errors handled above mark themselves; anything else goes to the generic handler
                if (!response.error.errors.contains(response.error)) run {
                    // This is reached only for a Failure whose error matched none of the branches
                    // above, because only those branches mark it.
                    presenter.handleServerError(response, null)
                    AppUtils.withMainContext { presenter.viewState?.showFailure() }
                }
            }
            else -> Unit
        }
        // Success has already returned and Failure returns here, so the generic handling below
        // runs only for Result kinds that reach the else branch.
        if (response is Result.Success || response is Result.Failure) return
        presenter.handleServerError(response, null)
        AppUtils.withMainContext { presenter.viewState?.showFailure() }
    }
}
