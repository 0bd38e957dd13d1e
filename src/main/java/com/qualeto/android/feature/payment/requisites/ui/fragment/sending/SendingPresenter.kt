/*
 * Drives the payment sending screen from the shared payment state that stateProvider() returns. On
 * first attach it collects that state. Each time the sending part differs from the last one seen,
 * it restarts a bank-account job and a job that fills in the payee, bank, requisites, amount and
 * payer, then refreshes the commission message. The send button either resends through loadData or
 * prepares the payment again through createPayment. A treasury-account error hands the state over
 * to the budget form.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import android.content.Context
import analytics.payments.PaymentsAnalyticsEvents
import bank.repository.BankAccountRepository
import app.payment.flow.BudgetStateProvider
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.model.Currency2
import moxy.presenterScope
import app.factory.ScreenFactory
import org.koin.core.component.get
import app.payment.PaymentData
import app.payment.usecase.PaymentCreator
import app.payment.usecase.PaymentSubmitter
import app.payment.usecase.SignatureSender
import app.payment.usecase.StateProvider
import app.payment.usecase.ValidationErrorFinder
import app.payment.toRequest
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.core.data.entity.network.base.Error

/**
 * Presenter for the sending screen.
 */
internal class SendingPresenter(
  val context: Context,
  val repository: BankAccountRepository,
  val stateUseCase: PaymentCreator,
  val stateProvider: StateProvider,
  val limitUseCase: ValidationErrorFinder,
  val currencyUseCase: SignatureSender,
  val paymentUseCase: PaymentSubmitter,
  val analytics: PaymentsAnalyticsEvents,
  val router: ScreenFactory,
) : BaseMvpPresenter<SendingView>() {

  /**
   * Resolved from Koin on first use, so the budget flow is looked up only when a treasury payment
   * is opened.
   */
  val budgetStateProvider: BudgetStateProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<BudgetStateProvider>()
  }

  /**
   * Read by onSendClick; while it is null it passes isAccountUsable.
   */
  var account: BankAccount? = null
  var accountNumber: String? = null

  /**
   * Runs CollectBankAccountCoroutine for the current sum account; it is cancelled and replaced on
   * each new sending state.
   */
  var sendJob: Job? = null
  /**
   * The last sending state the collector handled; an equal state is skipped, and retryPayment
   * relies on that.
   */
  var state: PaymentData.Sending? = null
  private var detailsJob: Job? = null

  /**
   * Resets the view state and starts sending the payment.
   */
  fun loadData() {
    viewState.setMessage("")
    viewState.setCommissionVisible(true)
    viewState.setButtonEnabled(false)
    viewState.setCheckbox(false)
    // sendPayment runs in presenterScope, so it stops with the presenter.
    presenterScope.launch {
      sendPayment()
    }
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    presenterScope.launch {
      stateProvider().collect { data ->
        // Only react when the sending part of the state changes
        if (state == data.sending) return@collect
        state = data.sending

        sendJob?.cancel()
        // Reads the sum from the flow's current value rather than from data; a null accountId
        // leaves the new job finished without doing any work.
        val accountId = stateProvider().value.sum.accountId
        sendJob = presenterScope.launch {
          CollectBankAccountCoroutine(this@SendingPresenter, accountId ?: return@launch)()
        }

        detailsJob?.cancel()
        // Launched in the collecting coroutine's scope, so unlike sendJob it is a child of that
        // collector.
        detailsJob = launch {
          // Nothing is shown until the sending state holds a payment.
          val payment = data.sending.payment ?: return@launch
          // Waits for the first non-null account list and picks the account whose number matches
          // the sum; if none matches, a null type goes to the details lookup.
          val account = repository.getAccounts().filterNotNull().first().firstOrNull { it.accNumber == data.sum.accountNumber }
          val details = repository.getOrganizationDetailsByType(account?.accType)?.details
          // Joins the last, first and middle names with spaces and adds the label only for RKO
          // accounts. For example, lastName "Smith", firstName "Anna", no middle name and a
          // non-RKO account give "Smith Anna".
          val payerName = if (details != null) {
            val rkoLabel = context.getString(2132019257)
            listOfNotNull(
              details.lastName,
              details.firstName,
              details.middleName,
              if (account?.accType != AccountType.RKO) null else rkoLabel,
            ).joinToString(" ")
          } else {
            null
          }
          coroutineScope {
            viewState.showDetails(payment.dstName.orEmpty(), payment.dstInn)
            viewState.showConfirm(payment.dstBankName, payment.dstBic, payment.dstBankCs)
            viewState.showRequisites(payment.dstAccount, payment.dstKpp, payment.incomeTypeCode, null)
            viewState.showAmount(payment.amountObject, payment.purpose)
            viewState.showTitle(payerName, data.sum.accountNumber)
          }
        }

        // state now equals data.sending, so its commission, when present, is shown again on each
        // change.
        val amount = state?.commission
        if (amount != null) {
          refreshAmount(amount.value, amount.currency)
        }
      }
    }
  }

  /**
   * Suspends until SetMessageCoroutine.run finishes; a null currency becomes Currency2().
   */
  internal suspend fun refreshAmount(
    value: Double? = null,
    currency: Currency2? = null,
    message: String? = null,
  ) {
    coroutineScope {
      SetMessageCoroutine(this@SendingPresenter, value, message, currency ?: Currency2()).run()
    }
  }

  fun onSendClick() {
    if (!isAccountUsable(account)) {
      viewState?.setMessage(context.getString(R.string.sending_error_active_account))
      return
    }

    // The payment is resent directly only when the state has not changed and was not validated
    // since its last save; otherwise it is prepared first.
    if (!stateProvider().value.hasChanges() && !stateProvider().value.sending.isValidated) {
      loadData()
    } else {
      presenterScope.launch {
        createPayment()
      }
    }
  }

  /**
   * state is set before the copy is written, so the collector sees an equal sending state and
   * skips it; only createPayment runs.
   */
  internal fun retryPayment() {
    val flow = stateProvider()
    val sending = flow.value.sending.copy()
    state = sending
    flow.value = flow.value.copy(sending = sending)
    presenterScope.launch {
      createPayment()
    }
  }

  internal fun updateAmount(amount: Amount?) {
    val flow = stateProvider()
    // The commission is stored even when it is null; only a non-null amount also starts
    // UpdateCommissionCoroutine.
    flow.value = flow.value.copy(sending = flow.value.sending.copy(commission = amount))
    if (amount != null) {
      presenterScope.launch {
        UpdateCommissionCoroutine(this@SendingPresenter, amount).run()
      }
    }
  }

  /** A validation error's dialog was closed: the step holding the failed field is shown. */
  internal fun showErrorList(error: ValidationError) {
    viewState.showToast(error.shortGroupIndex)
  }

  /** Runs [block] again in the presenter's scope, after a failed send was acknowledged. */
  internal fun reloadPage(block: suspend () -> Unit) {
    presenterScope.launch { block() }
  }

  /**
   * The user agreed to pay a treasury account as a budget payment: the form moves to the budget
   * payment with the partner type the server named (OTHER when none or an unknown one).
   */
  internal fun openTreasuryAccountPayment(account: Error.TreasuryAccount) {
    val partnerType = account.partnerType?.let { type ->
      PartnerType.values().firstOrNull { it.name == type.name } ?: PartnerType.OTHER
    } ?: PartnerType.OTHER
    // The payment state is converted with the chosen partner type and written to the budget flow
    // before that screen opens.
    budgetStateProvider().value = stateProvider().value.toRequest(partnerType)
    viewState.showScreen(2131363374, true, false, router.createPaymentScreen(partnerType))
  }

  companion object {

    /**
     * An account is usable unless it is still being created, reserved or activated.
     */
    fun isAccountUsable(
      bankAccount: BankAccount?,
    ): Boolean = bankAccount?.status != BankAccount.BankAccountStatus.CREATED &&
        bankAccount?.status != BankAccount.BankAccountStatus.RESERVED &&
        bankAccount?.status != BankAccount.BankAccountStatus.ACTIVATING
  }
}
