/*
 * Builds the coroutine block the presenter runs to close an account. It reads the first emitted
 * business account and asks the data source for phone confirmation for that account number, which
 * may be null. It then either records analytics and opens the confirmation, or shows a dialog
 * chosen by the error type. Every view call is switched to the main context, and progress is
 * hidden after whichever branch ran.
 */
package com.qualeto.android.presentation.presenter.business_account.management.closing

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.Result

/**
 * Closes the selected account: on success tracks the event and asks for confirmation,
 * on known errors shows the matching dialog, and always hides the progress at the end.
 */
internal fun ClosingAccountPresenter.onClosingCoroutine(): suspend CoroutineScope.() -> Unit = {
    val account: BankAccount? = accountRepository.getBusinessAccountFlow().firstOrNull()
    val result = closeAccountUseCase.dataSource.getAdditionalAccountPhoneNumberConfirm(account?.accNumber)
    when (result) {
        is Result.Success -> {
            // The phone is taken from the client details; a missing client or phone gives an empty
            // string, which is still passed to the confirmation.
            val details: ClientDetails? = closingRepository.getClientDetails()
            val phone = details?.phone ?: ""
            val event: AnalyticsEvent = AnalyticsEvent.General.Named("Account.close.success")
            // The event carries a single parameter, the currency read from the analytics view
            // state, and is tracked before the confirmation is shown.
            event.params = mapOf("currency" to analyticsEventProvider.getViewState().currency)
            tracker.analytics.track(event)
            AppUtils.withMainContext {
                viewState?.showConfirmation(result.data, phone)
            }
        }
        is Result.Error -> when (result.error) {
            is Error.Restrictions -> AppUtils.withMainContext {
                viewState?.showInfoDialog(2132017347, 2132017350, positiveButtonText = 2132019461)
            }
            is Error.HaveSaldo -> AppUtils.withMainContext {
                // Only this dialog has a second button, whose action starts the balance transfer
                // through onTransferBalanceClick.
                viewState?.showInfoDialog(
                    2132017349,
                    2132017348,
                    positiveButtonText = 2132019449,
                    negativeButtonText = 2132017401,
                    negativeButtonAction = { onTransferBalanceClick() }
                )
            }
            is Error.TransitHaveSaldo -> AppUtils.withMainContext {
                viewState?.showInfoDialog(2132017347, 2132017351, positiveButtonText = 2132019461)
            }
            is Error.HasProcessingOperations -> AppUtils.withMainContext {
                viewState?.showInfoDialog(2132017347, 2132017830, positiveButtonText = 2132019461)
            }
            else -> handleServerError(result, null)
        }
        else -> handleServerError(result, null)
    }
    AppUtils.withMainContext {
        viewState?.showProgress(false)
    }
}
