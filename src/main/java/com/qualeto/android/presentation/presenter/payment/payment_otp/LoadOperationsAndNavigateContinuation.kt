package com.qualeto.android.presentation.presenter.payment.payment_otp

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Operations
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.Result

internal class LoadOperationsAndNavigateContinuation(
    private val presenter: PaymentOtpPresenter,
    private val operationsResult: Result<List<Operation>>,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // Recipients are removed only when ids is non-null. An empty array still makes the call.
        presenter.paymentOtpArgs.params.ids
            ?.let { ids ->
                presenter.otpRepository.removeRecipients(
                    presenter.paymentOtpArgs.params.accountNumber,
                    ids.toList()
                )
            }
        // No HomePage event is posted when the account or its type is missing.
        presenter.otpAnalytics.getAccount(presenter.paymentOtpArgs.params.accountNumber)?.accType
            ?.let { accType ->
                val type = AccountType.values().first { it.name == accType.name }
                // RKO selects page 0 and every other type selects page 1.
                EventBus.post(HomePage(if (type == AccountType.RKO) 0 else 1))
            }
        // operationsResult must be a Result.Success2 or the cast throws.
        EventBus.post(Operations((operationsResult as Result.Success2).dataBody))
        return presenter.viewState?.showLoading2()
    }
}
