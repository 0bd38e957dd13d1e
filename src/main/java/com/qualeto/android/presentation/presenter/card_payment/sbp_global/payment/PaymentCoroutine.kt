/*
 * Confirms a payment through the repository and turns the outcome into updates on the presenter's
 * view. The one entry point, payment, records analytics and awaits confirmPayment. On success it
 * posts a home-page event and reports success to the view. Each listed failure type maps to its
 * own dialog, and its buttons may reopen confirmation, reload, switch tabs or restart bank and
 * account loading. View calls run inside withContext(Dispatchers.Main), and failures not listed
 * here go to handleServerError.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Operations
import com.qualeto.core.model.event.Ui
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.payment.AccountPaymentItem
import app.crypto.result.Result

/**
 * The analytics call and the repository call run in the caller's coroutine context; only the
 * blocks wrapped in withContext(Dispatchers.Main) hop to the main thread.
 */
internal suspend fun PaymentPresenter.payment(paymentId: String) {
    // Reads the amount from the second entry of items only when that entry is an
    // AccountPaymentItem. Null items, a list shorter than two or another item type give null,
    // which analytics receives as is.
    val paymentItem = (items?.getOrNull(1) as? AccountPaymentItem)?.amount?.value
    analytics.onLocationSelected(true, paymentItem, null)

    // The outer else catches any Result other than Success and Failure, and the inner else catches
    // Failure errors not listed below. Both call handleServerError with null as the second
    // argument.
    when (val response = paymentRepository.confirmPayment(paymentId)) {
        is Result.Success -> {
            analytics.onContinue()
            withContext(Dispatchers.Main) {
                // Picks the home-page index from the selected account type. No account or no type
                // gives 1, RKO gives 0 and any other type gives 1, so only RKO accounts get index
                // 0.
                val item = if (selectedAccount?.accType == null) {
                    1
                } else if (selectedAccount?.accType == AccountType.RKO) 0 else 1
                // Posted on the main thread, before the view's onSuccess is called.
                EventBus.post(HomePage(item))
                viewState?.onSuccess()
            }
        }

        is Result.Failure -> when (val error = response.error) {
            is Error.Restrictions -> {
                withContext(Dispatchers.Main) {
                    // Only this branch shows both a message and an info dialog; the dialog's
                    // positive button calls showConfirmation.
                    setConfirmEnabled()
                    viewState?.showMessage(error.message)
                    viewState?.showInfoDialog(
                        positiveButtonText = 2132019461,
                        negativeButtonText = 2132018600,
                        title = error.title,
                        messageText = error.message,
                        positiveButtonAction = { viewState?.showConfirmation() },
                    )
                }
            }

            is Error.BadNspkResponse -> {
                withContext(Dispatchers.Main) {
                    setConfirmEnabled()
                    withContext(Dispatchers.Main) {
                        // The positive button switches to tab 1, passing true.
                        val invoker = { viewState?.showTab(1, true) }
                        viewState?.showDialog(
                            title = 2132017905,
                            message = 2132017904,
                            positiveLabel = 2132019461,
                            positiveAction = invoker,
                        )
                    }
                }
            }

            is Error.AbsDecline -> {
                // This branch does not call setConfirmEnabled, and the dialog has a label but no
                // positive action.
                withContext(Dispatchers.Main) {
                    viewState?.showDialog(
                        title = 2132017891,
                        message = 2132017886,
                        positiveLabel = 2132017884,
                    )
                }
            }

            is Error.SessionTimeout -> {
                withContext(Dispatchers.Main) {
                    // The retry first clears preConfirmData, so preConfirm runs without the
                    // earlier pre-confirmation data.
                    val invoker = { preConfirmData = null; preConfirm() }
                    viewState?.showDialog(
                        title = 2132017883,
                        message = 2132017882,
                        positiveLabel = 2132017884,
                        positiveAction = invoker,
                    )
                }
            }

            is Error.NspkError -> {
                withContext(Dispatchers.Main) {
                    setConfirmEnabled()
                    withContext(Dispatchers.Main) {
                        viewState?.showDialog(
                            title = 2132018075,
                            message = 2132018074,
                            positiveLabel = 2132019461,
                        )
                    }
                }
            }

            is Error.UnknownBank -> {
                withContext(Dispatchers.Main) {
                    setConfirmEnabled()
                    // The action switches to tab 0 and launches a new InitListLoader load in scope
                    // without waiting for it, so the button callback returns at once.
                    viewState?.showDialog(
                        title = 2132017914,
                        message = 2132017912,
                        positiveLabel = 2132017913,
                        positiveAction = { viewState?.showTab(0, false); scope.launch { InitListLoader(this@payment).load() } },
                    )
                }
            }

            is Error.InvalidBank -> {
                withContext(Dispatchers.Main) {
                    setConfirmEnabled()
                    // No positive label is passed. The action goes to tab 0 and then
                    // showPartnerCountry, the same path DisabledBank uses.
                    viewState?.showDialog(
                        title = 2132017907,
                        message = 2132017906,
                        positiveAction = { viewState?.showTab(0, false); showPartnerCountry() },
                    )
                }
            }

            is Error.BadBank -> {
                withContext(Dispatchers.Main) {
                    setConfirmEnabled()
                    // The only positive action is reload().
                    viewState?.showDialog(
                        title = 2132017903,
                        message = 2132017902,
                        positiveAction = { reload() },
                    )
                }
            }

            is Error.RequestLimitExceeded -> {
                withContext(Dispatchers.Main) {
                    setConfirmEnabled()
                    viewState?.showDialog(
                        title = 2132017897,
                        message = 2132017999,
                        positiveLabel = 2132019461,
                    )
                }
            }

            is Error.TechnicalError -> {
                withContext(Dispatchers.Main) {
                    setConfirmEnabled()
                    // Only a title and message are passed, with no label or action.
                    viewState?.showDialog(
                        title = 2132018087,
                        message = 2132018086,
                    )
                }
            }

            is Error.SelectRecipientAccount -> {
                withContext(Dispatchers.Main) {
                    setConfirmEnabled()
                    viewState?.showDialog(
                        title = 2132017911,
                        message = 2132017910,
                        positiveLabel = 2132018136,
                    )
                }
            }

            is Error.NoConsentFromRecipient -> {
                withContext(Dispatchers.Main) {
                    setConfirmEnabled()
                    viewState?.showDialog(
                        title = 2132017909,
                        message = 2132017908,
                        positiveLabel = 2132019461,
                    )
                }
            }

            is Error.DisabledBank -> {
                // The bank-list refresh event is posted from the caller's context, before the
                // switch to the main thread for the dialog. This branch does not call
                // setConfirmEnabled.
                EventBus.post(Ui.RefreshListOfBank())
                withContext(Dispatchers.Main) {
                    val alertCallback = { viewState?.showTab(0, false); showPartnerCountry() }
                    viewState?.showDialog(
                        title = 2132017810,
                        message = 2132017809,
                        positiveLabel = 2132017808,
                        positiveAction = alertCallback,
                    )
                }
            }

            is Error.InvalidFormat -> {
                withContext(Dispatchers.Main) {
                    viewState?.showDialog(
                        title = 2132017903,
                        message = 2132017811,
                        positiveLabel = 2132019461,
                    )
                }
            }

            is Error.PaymentDeclined -> {
                withContext(Dispatchers.Main) {
                    // The error is converted with toOperations and posted as an Operations event
                    // before the dialog is shown.
                    val event = Operations(error.toOperations())
                    EventBus.post(event)
                    viewState?.showDialog(
                        title = 2132018000,
                        message = 2132017999,
                        positiveLabel = 2132019461,
                    )
                }
            }

            is Error.AccountNotFound -> {
                withContext(Dispatchers.Main) {
                    setConfirmEnabled()
                    // Pressing the button cancels any recommendedJob, sets selectedAccount to null
                    // and launches a new AccountCollector in scope, so collection starts with no
                    // account selected.
                    val alertCallback = {
                        recommendedJob?.cancel()
                        selectedAccount = null
                        scope.launch { AccountCollector(this@payment).collect() }
                    }
                    viewState?.showDialog(
                        title = 2132017801,
                        message = 2132017800,
                        positiveLabel = 2132019461,
                        positiveAction = alertCallback,
                    )
                }
            }

            else -> handleServerError(response, null)
        }

        else -> handleServerError(response, null)
    }
    // Runs after every branch that returns normally, including both handleServerError paths. It
    // comes after any setConfirmEnabled call made above.
    withContext(Dispatchers.Main) {
        viewState?.setButtonEnabled(false)
    }
}
