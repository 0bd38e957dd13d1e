/*
 * Submits the selected event's signing order with the chosen amount, rate and fee, then acts on
 * the result. On success it posts home-page and operations events, reloads the account's events,
 * logs the document to analytics and asks the view for a signature. An expired rate or outdated
 * data is reported, then shown as a dialog whose button leads back to editing. Any other outcome
 * is reported as a failed request and passed to handleError. After every branch, the view's
 * loading state is cleared.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.core.analytics.IncomeInvoiceErrorReason
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Operations
import app.crypto.result.Result

suspend fun SigningOrderPresenter.onConfirmCoroutine(amount: Double?, rate: Double?, fee: Double?) {
        // A null rate or fee is sent as an empty string, not "null", and a missing event sends an
        // empty issue id.
        val responseResult = rateRepository.fetchOperations(
            selectedEvent?.issueId.orEmpty(),
            amount,
            rate?.toString().orEmpty(),
            fee?.toString().orEmpty()
        )
        // Only ExchangeRateExpired and DataIsOutdated get their own dialog. Every other Failure,
        // and any result that is neither Success nor Failure, is reported as REQUEST_FAILED and
        // goes through handleError.
        when (responseResult) {
            is Result.Success -> {
                EventBus.post(HomePage(0))

                EventBus.post(Operations(responseResult.data))

                // The signed id and processed mark are set only on success; failures leave the
                // event as it was.
                // The signed task's events leave the store (loadEventsForAccount drops them by issue id).
                eventRepository.repository.loadEventsForAccount(selectedEvent?.issueId.orEmpty())

                analyticsTracker.showFullDocument(
                    selectedEvent?.issueId,
                    null,
                    selectedEvent?.isSaleMandatory, null, null
                )

                AppUtils.withMainContext {
                    viewState?.showSignatureRequest()
                }
            }
            is Result.Failure -> when (responseResult.error) {
                is Error.ExchangeRateExpired -> {
                    reportError(IncomeInvoiceErrorReason.CHANGE_RATE)
                    AppUtils.withMainContext {
                        viewState?.let {
                            it.showInfoDialog(
                                R.string.sign_and_send_failed_exchange_rate_title,
                                R.string.sign_and_send_failed_exchange_rate_subtitle,
                                positiveButtonText = R.string.view_edit
                            )
                        }
                    }
                }
                is Error.DataIsOutdated -> {
                    reportError(IncomeInvoiceErrorReason.CHANGE_CONDITIONS)
                    AppUtils.withMainContext {
                        viewState?.let {
                            it.showInfoDialog(
                                R.string.sign_and_send_failed_data_outdated_title,
                                R.string.sign_and_send_failed_data_outdated_subtitle,
                                positiveButtonText = R.string.view_edit
                            )
                        }
                    }
                }
                else -> {
                    reportError(IncomeInvoiceErrorReason.REQUEST_FAILED)
                    handleError(responseResult)
                }
            }
            else -> {
                reportError(IncomeInvoiceErrorReason.REQUEST_FAILED)
                handleError(responseResult)
            }
        }
        // This runs after every branch, including the dialog branches, so the content view is
        // reset whatever the result.
        AppUtils.withMainContext {
            viewState?.showContent(false)
        }
    }
