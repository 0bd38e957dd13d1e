/*
 * Runs after operations have loaded. It removes the payment's recipient ids from the OTP
 * repository, then posts a home-page index derived from the account's type. Next it posts the
 * loaded operations on the event bus, and finally asks the view to show loading, all in that order
 * within one suspend call.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Operations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.crypto.result.Result

internal class LoadOperationsAndNavigateContinuation(
    private val presenter: PaymentOtpPresenter,
    private val operationsResult: Result<List<Operation>>,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // Skipped when ids is null; a null account number is sent as an empty string.
        presenter.paymentOtpArgs.otpPayment.ids
            ?.let { ids ->
                presenter.otpRepository.removeRecipients(
                    presenter.paymentOtpArgs.otpPayment.accountNumber.orEmpty(),
                    ids.toList()
                )
            }
        // Suspends for the first emitted account list; no HomePage event is posted if the list is
        // null, no account number matches, or the type is null.
        presenter.otpAnalytics.getAccounts().first()?.find { it.accNumber == presenter.paymentOtpArgs.otpPayment.accountNumber }?.accType
            ?.let { accType ->
                val type = AccountType.values().first { it.name == accType.name }
                // RKO maps to page 0 and any other type to page 1.
                EventBus.post(HomePage(if (type == AccountType.RKO) 0 else 1))
            }
        // The cast throws ClassCastException unless operationsResult is a Result.Success.
        EventBus.post(Operations((operationsResult as Result.Success).data))
        return presenter.viewState?.showLoading2()
    }
}
