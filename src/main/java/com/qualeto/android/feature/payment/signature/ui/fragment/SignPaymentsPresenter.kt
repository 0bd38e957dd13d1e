/*
 * Shows the payments waiting to be signed, grouped by bank account, and lets the user check,
 * remove, restore and send them. The accounts come from the account repository, and the payment
 * groups come from the last matching event in the events stream. Each emission rebuilds
 * selectedEvents without the ids held in pendingSignatures and marks each payment ready from
 * selectedEventIds. onAccountChanged then pushes the selected account's payments, status text and
 * totals to the view. Removals edit the selected account's list in place and record the ids in
 * pendingSignatures, so later emissions leave those payments out.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import bank.repository.BankAccountRepository
import android.content.Context
import app.util.AppUtils
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.model.Currency2
import events.EventsInteractor
import app.format.AppHelper
import app.analytics.events.InvoiceEventsListener
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import app.payment.flow.PaymentNavigator
import interactor.PaymentInteractor
import app.events.model.PaymentOperation
import app.factory.ScreenFactory
import app.payment.usecase.PaymentSubmitter
import app.payment.usecase.SignatureSender
import app.payment.usecase.StateProvider
import app.util.EventListUtils
import com.qualeto.android.feature.payment.signature.ui.fragment.entity.SignConfirmationData

@InjectViewState
class SignPaymentsPresenter(
    args: SignPaymentsFragmentArgs,
    val accountRepository: BankAccountRepository,
    val operationRepository: PaymentInteractor,
    val signatureRepository: PaymentSubmitter,
    val eventInteractor: EventsInteractor,
    val trackingService: ScreenFactory,
    val signatureInteractor: PaymentNavigator,
    val orderRepository: StateProvider,
    val confirmationInteractor: SignatureSender,
    val context: Context,
    val accountStore2: InvoiceEventsListener
) : BaseMvpPresenter<SignPaymentsViewState>() {

    /**
     * Account whose payments are shown. findSelectedAccount and getCurrentSignatures compare it
     * ignoring case, but the showAccount lookup in onAccountChanged compares it exactly.
     */
    var selectedAccountNumber: String? = null
    /**
     * When set, the next non-empty emission switches to this account instead of
     * selectedAccountNumber and then clears it; updateSignatures also clears it.
     */
    var pendingAccountNumber: String? = null
    /**
     * submitPayment cancels this job before it launches a new one, so only the newest run is
     * tracked.
     */
    var paymentJob: Job? = null

    /**
     * Seeded from the screen arguments without duplicates. While it is empty, every payment in the
     * next emission is marked ready.
     */
    val selectedEventIds = LinkedHashSet(args.ids?.toList() ?: emptyList())
    /**
     * Keeps updateEmptyState from showing the empty state twice, and makes onAccountChanged skip
     * showEmptyMessage. Each non-empty emission resets it.
     */
    var emptyStateShown = false
    var selectedEvents: ArrayList<Event.PaymentsToSign.PaymentsDetail>? = null
    /**
     * Ids of removed payments. It is written by updateSignatures and read by the event collector,
     * both under the presenter's monitor.
     */
    val pendingSignatures = ArrayList<String>()
    var accounts: List<BankAccount>? = null
    var isUpdatingAmount = false
    var isProcessing = false

    var amountText: String? = null
    /**
     * Set only for a RESERVED or ACTIVATING account; while it is set, refreshSelectedEvents hides
     * the header.
     */
    var errorText: String? = null
    var pendingMessage: String? = null
    var pendingTitle: String? = null

    /**
     * The unregister key is the selected account's type as text; with no selected account, the key
     * is the string "null".
     */
    override fun onDestroy() {
        super.onDestroy()
        val account = findSelectedAccount()
        EventBus.unregister(account?.accType.toString())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showEmptyState()

        // The accounts are read once before the events are collected, so the account filter below
        // has data for the first emission.
        scope.launch {
            accounts = accountRepository.getAccounts().first()

            eventInteractor.eventsState.collect { list ->
                val events = list as? MutableList<Event> ?: return@collect
                val latest = EventListUtils.run { events.lastOfType() } ?: return@collect
                val details = latest.details ?: return@collect

                val selected = selectedAccountNumber
                // True only when a non-empty selection still appears among the emitted account
                // numbers.
                val hasSelected = !selected.isNullOrEmpty() && details.map {
                    it.accountNumber
                }.contains(selected)

                if (!hasSelected) {
                    val affirmedAccounts = details.filter { d ->
                        this@SignPaymentsPresenter.accounts?.map { it.accNumber }?.contains(d.accountNumber) == true
                    }
                    // Pick the account whose payments have the latest date
                    val chosen = affirmedAccounts.maxByOrNull { detail ->
                        detail.payments?.map { it.dateTime }?.maxByOrNull { it?.time ?: 0L } ?: Date(Long.MIN_VALUE)
                    }
                    // This picks only among details whose account is loaded. Example: account A's
                    // newest payment is dated the 5th and B's the 7th, so B is chosen. A detail
                    // without payments ranks as the earliest possible date, and a payment without
                    // a date ranks as time 0.
                    val chosenNumber = chosen?.accountNumber
                    // With no candidate, the message gets an empty string and the selection
                    // becomes null.
                    accountStore2.showMessage(chosenNumber.orEmpty())
                    selectedAccountNumber = chosenNumber
                }

                // The snackbar is skipped on the first load, because selectedEvents is still null
                // then.
                if (details != selectedEvents && selectedEvents != null) {
                    AppUtils.withMainContext {
                        showSnack(2132019119)
                    }
                }
                if (details.isNotEmpty()) {
                    val updated = ArrayList(details.map { detail ->
                        val payments = detail.payments?.filter {
                            // Payments already removed through updateSignatures are dropped from
                            // the new list.
                            !synchronized(this@SignPaymentsPresenter) { pendingSignatures.contains(it.id) }
                        }?.map { op ->
                            op.copy().apply {
                                // Example: with an empty set, p1 and p2 both become ready. The
                                // loop below then stores {p1, p2}, so a p3 arriving in a later
                                // emission starts unchecked.
                                ready = if (selectedEventIds.isEmpty()) true else selectedEventIds.contains(op.id)
                            }
                        }?.let { ArrayList(it) }
                        detail.copy(payments = payments)
                    })

                    // Makes selectedEventIds match the ready flags just set.
                    updated.forEach { detail ->
                        detail.payments?.forEach { op ->
                            if (op.ready) op.id?.let { selectedEventIds.add(it) }
                            else op.id?.let { selectedEventIds.remove(it) }
                        }
                    }
                    selectedEvents = updated

                    // Nothing is rendered until the accounts are known; the account collector
                    // below renders once they arrive.
                    if (accounts != null) {
                        if (!pendingAccountNumber.isNullOrEmpty()) {
                            onAccountChanged(pendingAccountNumber)
                            pendingAccountNumber = null
                        } else {
                            onAccountChanged(selectedAccountNumber)
                        }
                    }
                    emptyStateShown = false
                } else {
                    AppUtils.withMainContext {
                        // Chooses between two texts depending on whether the previous list had
                        // more than one account group.
                        val countText = if ((selectedEvents?.size ?: 0) > 1) 2132017829 else 2132017828
                        viewState.showInfoDialog(
                            countText,
                            2132017876,
                            positiveButtonText = 2132019461,
                            dismissAction = {
                                presenterScope.launch {
                                    // Closing the dialog reloads the client's events before the
                                    // screen closes.
                                    eventInteractor.clientEvents()
                                    AppUtils.withMainContext {
                                        viewState.closeScreen()
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }

        // Keeps the accounts current on the IO scope and redraws when both a selection and a
        // payment list exist.
        ioScope.launch {
            accountRepository.getAccounts().collect {
                accounts = it
                val selected = selectedAccountNumber
                if (selected != null && selectedEvents != null) {
                    onAccountChanged(selected)
                }
            }
        }

        // When no matching event exists, the dialog is shown and this collector cancels itself, so
        // the dialog appears only once.
        this@SignPaymentsPresenter.presenterScope.launch {
            eventInteractor.eventsState.collect { events ->
                val paymentsToSign = EventListUtils.run { events.lastOfType() }
                if (paymentsToSign == null) {
                    viewState.showInfoDialog(
                        2132019118,
                        2132019117,
                        positiveButtonText = 2132019461,
                        dismissAction = {
                            viewState.closeScreen()
                        }
                    )
                    this@launch.coroutineContext.cancel()
                }
            }
        }
    }

    /**
     * Shows progress in both branches. The empty state is shown only the first time no account
     * group has payments.
     */
    fun updateEmptyState() {
        viewState.showLoading()
        if (selectedEvents?.any { it.payments.isNullOrEmpty() == false } == true) {
            viewState.showProgress()
        } else {
            if (!emptyStateShown) {
                viewState.showEmptyState()
                emptyStateShown = true
            }
            viewState.showProgress()
        }
    }

    fun updateAmount(amount: Double) {
        isUpdatingAmount = false
        viewState.setHeaderVisible(false)
        // With a null currency and 0.0 signed, the result is the over-balance text, or otherwise a
        // text chosen by whether amount > 0.
        amountText = buildAmountMessage(amount, null, 0.00)
        viewState.hideKeyboard()
    }

    suspend fun showPaymentItem(
        signedIds: List<*>?,
        signaturesToRemove: List<PaymentOperation>?,
        showResult: Boolean
    ) {
        // Removes signaturesToRemove from the current account's list, then shows the empty state
        // if that list is now empty.
        processSignatureRequests(getCurrentSignatures(), signedIds, signaturesToRemove, showResult)
    }

    fun refreshSelectedEvents(
        showEmpty: Boolean = true,
        updateAmount: Boolean = false
    ) {
        // The active list is taken before launching, so the header reflects the state at the call.
        val list = getActiveSignatures()
        presenterScope.launch {
            viewState.setHeaderVisible(showEmpty && list.isNotEmpty())
            if (updateAmount) viewState.hideKeyboard()
        }
    }

    /**
     * No payment ids, or an amount over the selected account's balance (0.0 when none is
     * selected), stops before any run. Example: a balance of 100 and an amount of 150 only refresh
     * the amount text.
     */
    fun submitPayment(list: ArrayList<PaymentOperation>, amount: Double) {
        amountText = null
        pendingMessage = null
        viewState.hideKeyboard()
        val ids = list.mapNotNull { it.id }
        if (ids.isEmpty()) {
            updateAmount(amount)
            return
        }
        val account = findSelectedAccount()
        if (amount > (account?.saldo ?: 0.00)) {
            updateAmount(amount)
            return
        }
        viewState?.setListVisible(true)
        viewState?.showError()

        // A new submission replaces any run still in progress.
        paymentJob?.cancel()
        paymentJob = scope.launch {
            run(list, amount, ids)
        }
    }

    /**
     * The checks run in order: over balance, then zero signed, then the formatted total. The last
     * branch needs a non-null currentSigned.
     */
    fun buildAmountMessage(
        amount: Double,
        currency: Currency2?,
        currentSigned: Double?
    ): String {
        val account = findSelectedAccount()
        val message = when {
            amount > (account?.saldo ?: 0.0) -> context.getText(2132018715).toString()
            currentSigned == 0.0 -> if (amount > 0) {
                context.getText(2132018718).toString()
            } else {
                context.getText(2132018714).toString()
            }
            else -> {
                val source = findSelectedAccount()
                // RKO and CARD accounts format the total in the currency passed in.
                if (source?.accType == AccountType.RKO || findSelectedAccount()?.accType == AccountType.CARD) {
                    context.getString(
                        2132019120,
                        AppHelper.formatWithCurrency(currentSigned!!, currency, 0, 30)
                    )
                } else {
                    // Without an RKO account the currency and the account name are null.
                    val symbol = accounts?.firstOrNull { it.accType == AccountType.RKO }?.currency
                    // In this case the total uses the first RKO account's currency, and its name
                    // goes into the text.
                    val amountStr = AppHelper.formatWithCurrency(currentSigned!!, symbol, 0, 30)
                    val accountName = accounts?.firstOrNull { it.accType == AccountType.RKO }?.name
                    context.getString(2132019121, amountStr, accountName)
                }
            }
        }
        return message
    }

    /**
     * Matches ignoring case. A null selection also matches an account whose number is null.
     */
    fun findSelectedAccount(): BankAccount? =
        accounts?.find { it.accNumber?.lowercase() == selectedAccountNumber?.lowercase() }

    /**
     * Returns the selected account's own list when it is mutable, so the removeAll in
     * processSignatureRequests edits selectedEvents directly. Otherwise it returns a new empty
     * list that no edit reaches.
     */
    fun getCurrentSignatures(): MutableList<PaymentOperation> =
        selectedEvents?.find { it.accountNumber?.lowercase() == selectedAccountNumber?.lowercase() }?.payments as? MutableList<PaymentOperation>
            ?: ArrayList()

    fun getActiveSignatures(): ArrayList<PaymentOperation> =
        ArrayList(getCurrentSignatures().filter { it.ready == true })

    /**
     * Stores the selection and then runs the view updates in order on the main context.
     */
    fun onAccountChanged(accountNumber: String?) {
        scope.launch {
            selectedAccountNumber = accountNumber
            accountStore2.showAccount(accounts?.find { accountNumber == it.accNumber })
            AppUtils.withMainContext {
                viewState.showLoading()
            }

            // With no payment groups, the empty message is shown unless the empty state is already
            // up, and nothing else runs.
            if (selectedEvents.isNullOrEmpty()) {
                if (!emptyStateShown) {
                    AppUtils.withMainContext {
                        viewState.showEmptyMessage()
                    }
                }
                return@launch
            } else {
                val account = findSelectedAccount()
                when (account) {
                    // An account number without a loaded account stops here, before the list is
                    // redrawn.
                    null -> return@launch
                    else -> {
                        // A RESERVED or ACTIVATING account sets errorText, which hides the header
                        // through showEmpty = false.
                        if (findSelectedAccount()?.status == BankAccount.BankAccountStatus.RESERVED || findSelectedAccount()?.status == BankAccount.BankAccountStatus.ACTIVATING) {
                            errorText = context.getString(2132018717)
                            AppUtils.withMainContext {
                                viewState.showSuccess()
                            }
                        } else {
                            errorText = null
                        }
                    }
                }
            }

            AppUtils.withMainContext {
                refreshSelectedEvents(showEmpty = errorText == null, updateAmount = true)
            }

            // Each payment gets the currency of its own group's account, not of the selected one;
            // the value is null when that account is not loaded.
            selectedEvents?.forEach { detail ->
                detail.payments?.forEach { op ->
                    op.settings = accounts?.firstOrNull { it.accNumber == detail.accountNumber }?.currency
                }
            }

            AppUtils.withMainContext {
                // Account groups without payments are left out of the view.
                val availableEvents = selectedEvents?.filter { !it.payments.isNullOrEmpty() }
                viewState.showAccountOperations(accountNumber, availableEvents, accounts)
                // The list loaded or another account's chip: the totals and the commission of its checked payments.
                UpdateData(this@SignPaymentsPresenter, getActiveSignatures(), true, true)()
            }
        }
    }

    /**
     * A null list does nothing. Otherwise the ids are kept so that later emissions drop them, and
     * any pending account switch is cancelled.
     */
    fun updateSignatures(signaturesToRemove: List<PaymentOperation>?) {
        if (signaturesToRemove != null) {
            val ids = signaturesToRemove.mapNotNull { it.id }
            synchronized(this) {
                pendingSignatures.addAll(ids)
            }
            pendingAccountNumber = null
            accountStore2.dismissDialog()
        }
    }

    suspend fun processSignatureRequests(
        currentSignatures: List<PaymentOperation>,
        signedIds: List<*>?,
        signaturesToRemove: List<PaymentOperation>?,
        showResult: Boolean
    ) {
        // This works only through the in-place list from getCurrentSignatures.
        getCurrentSignatures().removeAll(signaturesToRemove ?: emptyList())
        // With showResult set, the bookkeeping and its dialog call run on the main context.
        if (showResult) {
            AppUtils.withMainContext {
                updateSignatures(signaturesToRemove)
            }
        } else {
            updateSignatures(signaturesToRemove)
        }
        if (getCurrentSignatures().isNotEmpty()) return
        AppUtils.withMainContext {
            updateEmptyState()
        }
    }

    /** A send is under way: the code of the checked payments is being asked for. */
    var isSending = false

    /** The payment a swipe takes off the list; it goes once the swipe ends. */
    var swipedPayment: PaymentOperation? = null

    /** An account's chip: its payments are listed. */
    fun selectAccount(accountNumber: String) = onAccountChanged(accountNumber)

    /** A payment checked or unchecked: it joins or leaves the batch, whose totals and commission follow. */
    fun onPaymentChecked(payment: PaymentOperation) {
        // Toggles the flag and mirrors it in selectedEventIds, so the next emission keeps the
        // choice.
        payment.ready = !payment.ready
        payment.id?.let { if (payment.ready) selectedEventIds.add(it) else selectedEventIds.remove(it) }
        onRepeatClick()
    }

    /** The totals and the commission of the checked payments, asked again. */
    fun onRepeatClick() {
        presenterScope.launch { UpdateData(this@SignPaymentsPresenter, getActiveSignatures(), true, true)() }
    }

    /** A payment tapped: its details (requisites), its form (taxes) or its preview (non-resident). */
    fun onPaymentClick(payment: PaymentOperation) {
        presenterScope.launch {
            // Other payment types do nothing when tapped.
            when (payment) {
                is PaymentOperation.RequisitesPayment -> OnPaymentCoroutine(this@SignPaymentsPresenter, payment)()
                is PaymentOperation.TaxesPayment -> OnPaymentStatusCoroutine(this@SignPaymentsPresenter, payment)()
                is PaymentOperation.NonResidentPayment -> payment.id?.let { mainStore.navigateSlide(ToForeignCurrencyPayment(it)) }
                else -> Unit
            }
        }
    }

    /** Send: the bank sends the SMS code for the checked payments (RequestOtpForSend). */
    fun onSendClick() {
        // showSuccess is called on each change of isSending.
        isSending = true
        viewState.showSuccess()
        presenterScope.launch {
            // Only payments with a token are sent.
            RequestOtpForSend(this@SignPaymentsPresenter, getActiveSignatures().mapNotNull { it.paymentToken }).run()
            isSending = false
            viewState.showSuccess()
        }
    }

    /** The code is sent: its step opens for the batch. */
    fun confirm(data: SignConfirmationData) = mainStore.navigateSlide(ToPaymentOtp(data))

    /** A payment swiped off the list: it goes once the swipe ends. */
    fun onPaymentSwiped(position: Int) {
        // An out-of-range position leaves swipedPayment null, so onSwipeFinished does nothing.
        swipedPayment = getCurrentSignatures().getOrNull(position)
    }

    /** The swipe over: the swiped payment leaves the list (RequestDeleteOperations). */
    fun onSwipeFinished(showLoading: Boolean) {
        val payment = swipedPayment ?: return
        // Cleared before the launch, so a repeated finish does not send the same removal twice.
        swipedPayment = null
        presenterScope.launch { RequestDeleteOperations(this@SignPaymentsPresenter, listOf(payment), showLoading)() }
    }

    /** "Delete": the checked payments leave the list. */
    fun removeCheckedPayments() {
        presenterScope.launch { RequestDeleteOperations(this@SignPaymentsPresenter, getActiveSignatures(), true)() }
    }

    /** The undo of a removal: the payments come back. */
    fun restorePayments(payments: List<PaymentOperation>) {
        // After the restore, the current account is drawn again.
        presenterScope.launch { OnRestoreCoroutine(this@SignPaymentsPresenter, payments) { onAccountChanged(selectedAccountNumber) }() }
    }

    /** The removal kept: the bank deletes the payments. */
    fun deletePayments(payments: List<PaymentOperation>) {
        // Payments without an id are dropped. This runs on scope, not presenterScope.
        scope.launch { DeletePaymentCoroutine(this@SignPaymentsPresenter, ArrayList(payments.mapNotNull { it.id }))() }
    }
}
