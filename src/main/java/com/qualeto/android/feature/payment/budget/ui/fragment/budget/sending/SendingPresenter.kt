package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import analytics.payments.PaymentsAnalyticsEvents
import android.content.Context
import com.qualeto.android.R
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import moxy.presenterScope
import app.model.Currency2
import app.payment.usecase.PaymentSubmitter
import bank.repository.BankAccountRepository
import app.payment.flow.BudgetPaymentUseCase
import app.payment.flow.BudgetStateProvider
import app.payment.flow.ValidationChecker
import app.payment.model.PaymentData

class SendingPresenter(
        val context: Context,
        val logger: PaymentsAnalyticsEvents,
        val navigator: PaymentSubmitter,
        val stateHolder: BudgetStateProvider,
        val analytics: BankAccountRepository,
        val budgetPaymentUseCase: BudgetPaymentUseCase,
        val validationErrorResolver: ValidationChecker,
) : BaseMvpPresenter<SendingView>() {

    /** The source account's observer; each change of the sending data replaces it. */
    var scope6: Job? = null
    var account: BankAccount? = null
    var progress: PaymentData.Sending? = null
    var requestId: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Follows the payment state: the account, the payment's details and its commission.
        scope.launch {
            CollectDataCoroutine(this@SendingPresenter, this).run()
        }
    }

    /**
     * Unchanged data goes for its confirmation code; any edit, or data validated since the last
     * save, saves the payment (and its commission) first.
     */
    fun onSendClick() {
        if (!stateHolder.invoke().value.hasChanges() && !stateHolder.invoke().value.sending.isValidated) {
            checkRestrictions()
        } else {
            presenterScope.launch {
                CreatePaymentCoroutine(this@SendingPresenter).run()
            }
        }

        // The account warning appears after either branch and does not stop the check or the send.
        if (!isAccountValid(account)) {
            viewState?.showMessage(context.getString(R.string.paymentBudgetSendingAccountIssue))
        }
    }

    /** The saved payment goes for its confirmation code (the commission-changed dialog sends it again). */
    fun checkRestrictions() {
        viewState.showMessage("")
        viewState.setNextEnabled(true)
        viewState.setSendButtonEnabled(false)
        viewState.setConfirmVisible(false)

        presenterScope.launch {
            SendPaymentCoroutine(this@SendingPresenter).invoke(this)
        }
    }

    /** Saves the payment again (a retry after the payment was not found or was already sent). */
    fun startLoading() {
        val state = stateHolder()
        // Sending always clears isEditPayment and records the sending state in progress first.
        val sending = state.value.sending.copy(isEditPayment = false)
        progress = sending
        state.value = state.value.copy(sending = sending)
        recreatePayment()
    }

    /** The commission's failure view was tapped: the payment is saved again for a new one. */
    fun recreatePayment() {
        presenterScope.launch {
            CreatePaymentCoroutine(this@SendingPresenter).run()
        }
    }

    /** The message under the form for this commission [value] (or [message]), and the Next button with it. */
    suspend fun sendPayment(
        value: Double? = null,
        currency: Currency2? = null,
        message: String? = null
    ) {
        withContext(Dispatchers.Main) {
            SetMessageCoroutine(this@SendingPresenter, value, message, currency).invoke(this)
        }
    }

    suspend fun setMessage(value: Double?, currency: Currency2? = null) = sendPayment(value, currency)

    /**
     * The commission is written into stateHolder() at once. Only a non-null amount is also shown,
     * in a coroutine, so clearing touches only the first.
     */
    fun updateAmount(amount: Amount?) {
        val state = stateHolder()
        state.value = state.value.copy(
            sending = state.value.sending.copy(commission = amount)
        )
        if (amount != null) {
            presenterScope.launch {
                UpdateCommissionCoroutine(this@SendingPresenter, amount).invoke(this)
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
