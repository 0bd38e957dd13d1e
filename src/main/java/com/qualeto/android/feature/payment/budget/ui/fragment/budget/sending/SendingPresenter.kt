package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import analytics.payments.PaymentsAnalyticsEvents
import android.content.Context
import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.R
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import interactor.BudgetInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.payment.usecase.PaymentSubmitter
import bank.repository.BankAccountRepository
import app.payment.flow.BudgetPaymentCreator
import app.payment.flow.BudgetPaymentUseCase
import app.payment.flow.BudgetStateProvider
import app.payment.model.PaymentData
import app.crypto.result.Result
import status.SendingStatus

class SendingPresenter(
        val context: Context,
        val analytics: PaymentsAnalyticsEvents,
        val navigator: PaymentSubmitter,
        val stateHolder: BudgetStateProvider,
        private val bankAccountUseCase: BankAccountRepository,
        private val restrictionsUseCase: BudgetPaymentUseCase,
        val validationErrorResolver: BudgetPaymentCreator,
        private val budgetInteractor: BudgetInteractor
) : BaseMvpPresenter<BudgetSendingView>() {

    private var job: Job? = null
    var account: BankAccount? = null
    var progress: PaymentData.Sending? = null
    var requestId: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Keeps account current with each state emission, so sendClick checks the latest account.
        scope.launch {
            stateHolder.state().collect {
                account = it.account
            }
        }
    }

    /**
     * Unchanged data goes through the restriction check first; any edit sends straight away.
     */
    fun sendClick() {
        if (!stateHolder.invoke().value.hasChanges() && !stateHolder.invoke().value.sending.isChanged) {
            checkRestrictions()
        } else {
            presenterScope.launch {
                performSending()
            }
        }

        // The account warning appears after either branch and does not stop the check or the send.
        if (!isAccountValid(account)) {
            viewState?.showMessage(context.getString(R.string.paymentBudgetSendingAccountIssue))
        }
    }

    fun checkRestrictions() {
        viewState.showMessage("")
        viewState.setEnabled(true)
        viewState.setButtonSendVisible(false)
        viewState.setButtonConfirmVisible(false)

        scope.launch {
            val data = stateHolder.invoke().value
            // A missing sum or token is sent to the check as an empty string.
            val amount = data.sum.value ?: ""
            val token = data.sending.payment?.paymentToken ?: ""

            val response = restrictionsUseCase.check(amount, token)
            if (response is Result.Success) {
                val commission = response.data.first
                updateAmount(commission.amount)
                // This token becomes the requestId passed to bankAccountUseCase when sending.
                requestId = commission.token
                z_2.o {
                    viewState.setButtonSaveVisible(false)
                    viewState.setButtonSendVisible(true)
                    viewState.setInputEnabled(true)
                    viewState.setButtonConfirmVisible(false)
                }
            }
            if (response is Result.Failure) {
                val error = response.error
                // An error marked as handled here does not fall through to the generic failure state
                if (error is Error.ValidationError) {
                    error.handled.add(error)
                    val validationErrors = error.transform().first
                    val validationError = validationErrorResolver.find(4, validationErrors)
                    if (validationError != null) {
                        z_2.o {
                            viewState.showErrorDialog(
                                title = validationError.code,
                                message = validationError.message,
                                onPositiveClick = { viewState.showMessage(validationError.message) }
                            )
                        }
                    }
                }
                if (error is Error.Restrictions) {
                    error.handled.add(error)
                    // A restriction failure clears the commission before the message is shown.
                    updateAmount(null)
                    z_2.o {
                        showSendingResult(message = error.message)
                        viewState.setButtonSaveVisible(false)
                        viewState.setButtonSendVisible(false)
                        viewState.setInputEnabled(true)
                        viewState.setButtonConfirmVisible(false)
                    }
                }
                // Validation and restriction errors are always marked handled here, so only other
                // error kinds reach the generic failure state.
                if (!error.handled.contains(error)) {
                    showCheckFailed()
                }
            }
            // A result that is neither Success nor Failure is treated as a failed check.
            if (response !is Result.Success && response !is Result.Failure) {
                showCheckFailed()
            }
        }
    }

    fun startSending() {
        val state = stateHolder()
        // Sending always clears isEditPayment and records the sending state in progress first.
        val sending = state.value.sending.copy(isEditPayment = false)
        progress = sending
        state.value = state.value.copy(sending = sending)
        presenterScope.launch {
            performSending()
        }
    }

    private suspend fun performSending() {
        // requestId holds the token from the last successful restriction check, or null if none
        // has succeeded.
        val paymentState = bankAccountUseCase(stateHolder().value, requestId)
        // The returned state replaces the holder's value for every status, before the status is
        // handled.
        stateHolder().value = paymentState.state
        when (paymentState.status) {
            BudgetPaymentStatus.AMOUNT_ISSUE -> {
                viewState.setEnabled(true)
                progress = null
            }

            BudgetPaymentStatus.ERROR -> {
                viewState.setEnabled(true)
                viewState.setButtonSendVisible(true)
                viewState.setButtonConfirmVisible(false)
                viewState.setValidateError(
                    titleRes = paymentState.errorTitle,
                    messageRes = paymentState.errorMessage,
                    isFatal = false
                )
                progress = null
            }

            BudgetPaymentStatus.SUCCESS -> {
                viewState.showSuccess(paymentState.remoteId ?: "", account)
                analytics.sendEvent(BudgetPaymentResultParams(true))
                progress = null
                // After success the state is reset, and the current sum is passed on to the reset.
                stateHolder.reset(stateHolder.state().value.sum.value)
            }
        }
    }

    private suspend fun showCheckFailed() {
        z_2.o {
            viewState.setButtonSaveVisible(false)
            viewState.setButtonSendVisible(true)
            viewState.setInputEnabled(true)
            viewState.setButtonConfirmVisible(false)
        }
    }

    private suspend fun showSendingResult(
        amount: Double? = null,
        status: SendingStatus? = null,
        message: String? = null
    ) {
        z_2.o {
            message?.let { viewState.showMessage(it) }
        }
    }

    /**
     * The commission is written into stateHolder() at once. Only a non-null amount is also pushed
     * through updateState, in a coroutine, so clearing touches only the first.
     */
    fun updateAmount(amount: Amount?) {
        val state = stateHolder()
        state.value = state.value.copy(
            sending = state.value.sending.copy(commission = amount)
        )
        if (amount != null) {
            presenterScope.launch {
                val data = stateHolder.state().value
                val paymentData = data.copy(
                    sending = data.sending.copy(
                        commission = amount
                    )
                )
                stateHolder.updateState(paymentData)
            }
        }
    }

    companion object {

        /**
         * A null account counts as valid, because a null status differs from every listed status.
         */
        fun isAccountValid(account: BankAccount?): Boolean {
            return account?.status != BankAccount.BankAccountStatus.CREATED &&
                    account?.status != BankAccount.BankAccountStatus.RESERVED &&
                    account?.status != BankAccount.BankAccountStatus.ACTIVATING
        }
    }
}
