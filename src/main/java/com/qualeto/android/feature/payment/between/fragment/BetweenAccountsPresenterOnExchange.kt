/*
 * Runs a transfer between two accounts of the presenter for a given amount and routes the outcome
 * to analytics, the event bus and the view. The result of the repository call selects one of three
 * paths: success, a typed failure, or any other result. In the failure path, each handled error
 * adds itself to its own errors collection, and a later contains check uses that mark to decide
 * whether the generic server-error handling also runs. Each path finishes by calling
 * showLoadingIndicator(true) on the main context.
 */
package com.qualeto.android.feature.payment.between.fragment

import com.qualeto.android.R
import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.ExchangeErrorReason
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Operations
import app.crypto.result.Result

import java.util.Locale
import com.qualeto.android.presentation.presenter.services.ExchangeScenarioHolder

/**
 * Every request field is nullable, so a missing amount or account is passed on as null rather than
 * stopping the call; the rate is looked up for the same amount, so both values match.
 */
suspend fun BetweenAccountsPresenter.onExchange(amount: Double?) {
    val result = rateRepository.transferBetweenAccounts(
        amount?.toString(),
        selectedAccount?.currencyCode,
        dstAccount?.accNumber,
        getRateForAmount(amount)?.toString(),
        selectedAccount?.accNumber,
        currency
    )

    when (result) {
        is Result.Success<*> -> {
            // The success payload is cast to Operation, and the bus events and the view below both
            // use it.
            val operation = result.data as Operation
            val tracker = analytics
            tracker.sender.track(
                AnalyticsEvent.ServicesEvents.ServicesExchangeProcessSuccess().apply {
                    // Codes are lowercased with Locale.ROOT so the values do not depend on the
                    // device locale. When selectedCurrency is null, stock_available becomes
                    // "NULL"; a true flag becomes "TRUE".
                    attributes = mapOf(
                        "currency" to selectedCurrency?.code?.lowercase(Locale.ROOT),
                        "scenario" to ExchangeScenarioHolder.scenario?.value,
                        "stock_available" to selectedCurrency?.selected.toString().uppercase(Locale.ROOT),
                        "from" to selectedAccount?.currencyCode?.lowercase(Locale.ROOT),
                        "to" to dstAccount?.currencyCode?.lowercase(Locale.ROOT)
                    )
                }
            )
            // Passes the source account id, which may be null, before the bus events are posted.
            featureFlags.select(selectedAccount?.id)
            // HomePage carries the source account type; Operations carries a one-element list with
            // the new operation.
            EventBus.post(HomePage(selectedAccount?.accType))
            EventBus.post(Operations(listOf(operation)))
            // Two separate main-context calls, so the operation is shown before the loading
            // indicator call runs.
            AppUtils.withMainContext { viewState?.showOperation(operation) }
            AppUtils.withMainContext { viewState?.showLoadingIndicator(true) }
        }

        is Result.Failure -> {
            // Each handled case below adds the error to its own errors collection. The check after
            // the when reads this mark, so a case that skips the add also gets the generic failure
            // handling.
            val error = result.error
            when (error) {
                is Error.Restrictions -> {
                    error.errors.add(error)
                    sendExchangeError(ExchangeErrorReason.RESTRICTIONS)
                    // The restriction alert runs before the confirmation is shown on the main
                    // context.
                    onRestrictionAlert(error)
                    AppUtils.withMainContext { viewState?.showConfirmation() }
                }
                is Error.InsufficientFunds -> {
                    error.errors.add(error)
                    sendExchangeError(ExchangeErrorReason.NEED_MORE_GOLD)
                    AppUtils.withMainContext {
                        viewState?.showError()
                        viewState?.showFailure()
                    }
                }
                is Error.AbsDecline -> {
                    error.errors.add(error)
                    sendExchangeError(ExchangeErrorReason.ABS_ERROR)
                    AppUtils.withMainContext {
                        viewState?.showFailure()
                        // Titles, messages and button text here are passed as raw resource ids,
                        // and the same button id is used in every dialog.
                        viewState?.showInfoDialog(titleRes = 2132018000, messageRes = 2132017999, positiveButtonText = 2132019461)
                    }
                }
                is Error.RateChanged -> {
                    error.errors.add(error)
                    sendExchangeError(ExchangeErrorReason.CHANGE_RATE)
                    AppUtils.withMainContext {
                        viewState?.showFailure()
                        viewState?.showInfoDialog(titleRes = 2132017826, messageRes = 2132017825, positiveButtonText = 2132019461)
                    }
                }
                is Error.WrongData -> {
                    error.errors.add(error)
                    sendExchangeError(ExchangeErrorReason.INCORRECT_DATA)
                    AppUtils.withMainContext { viewState?.showFailure() }
                }
                is Error.CurrencyUnavailable -> {
                    error.errors.add(error)
                    sendExchangeError(ExchangeErrorReason.CURRENCY_UNAVAILABLE)
                    AppUtils.withMainContext { viewState?.showFailure() }
                }
                is Error.InvalidAccountsPair -> {
                    // This case and the two account cases after it send no exchange-error
                    // analytics event. They show a dialog, and restrictions built from the same
                    // string resource as the dialog message.
                    error.errors.add(error)
                    AppUtils.withMainContext {
                        viewState?.showInfoDialog(
                            titleRes = 2132017837,
                            messageRes = R.string.between_accounts_invalid_pair_text,
                            positiveButtonText = 2132019461
                        )
                        viewState.showRestrictions(
                            Error.Restrictions(
                                message = context.getString(R.string.between_accounts_invalid_pair_text)
                            )
                        )
                    }
                }
                is Error.AccountUnavailable -> {
                    error.errors.add(error)
                    AppUtils.withMainContext {
                        // Confirming this dialog calls clearAccount(); it shows no restrictions.
                        viewState?.showInfoDialog(
                            titleRes = 2132017805,
                            messageRes = 2132017804,
                            positiveButtonText = 2132019461,
                            positiveButtonAction = { clearAccount() }
                        )
                    }
                }
                is Error.AccountOpening -> {
                    error.errors.add(error)
                    AppUtils.withMainContext {
                        viewState?.showInfoDialog(
                            titleRes = 2132017803,
                            messageRes = R.string.accounts_waiting_opening_error,
                            positiveButtonText = 2132019461
                        )
                        viewState.showRestrictions(
                            Error.Restrictions(
                                message = context.getString(R.string.accounts_waiting_opening_error)
                            )
                        )
                    }
                }
                else -> Unit
            }
            // Errors not handled above fall back to the generic server error handling
            if (!error.errors.contains(error)) {
                // Runs for errors that reach the else branch, which leaves no mark, so they are
                // reported as REQUEST_FAILED.
                sendExchangeError(ExchangeErrorReason.REQUEST_FAILED)
                handleServerError(result, null)
                AppUtils.withMainContext { viewState?.showFailure() }
            }
            // Every failure restarts the form observer after its own handling, whatever the error
            // type.
            AppUtils.withMainContext { startFormObserver() }
            AppUtils.withMainContext { viewState?.showLoadingIndicator(true) }
        }
        else -> {
            // Handles results that are neither Success nor Failure. Failure display and the form
            // observer share one main-context block here.
            sendExchangeError(ExchangeErrorReason.REQUEST_FAILED)
            handleServerError(result, null)
            AppUtils.withMainContext {
                viewState?.showFailure()
                startFormObserver()
            }
            AppUtils.withMainContext { viewState?.showLoadingIndicator(true) }
        }
    }
}
