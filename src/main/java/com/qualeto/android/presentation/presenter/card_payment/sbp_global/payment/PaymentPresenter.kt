/*
 * Drives a multi-page payment screen. It looks up the recipient by bank and phone, builds a
 * three-item list of pages, and asks the backend to pre-confirm the transfer before submit is
 * allowed. The mutable receiver inside paymentArgs is the shared input: applyBundleUpdate edits
 * it, recipient() turns it into items (Receiver at index 0, AccountPaymentItem at 1,
 * CaseDescriptor at 2), and preConfirm reads items back to build the request. The recipient search
 * and the pre-confirm request each run in scope as a tracked Job, and a newer call cancels the
 * older one. Pre-confirm input is cached in preConfirmData, so reopening the last page with
 * unchanged fields can enable submit without another request.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import bank.repository.BankAccountRepository
import app.payment.PaymentItem
import analytics.payments.PaymentsAnalyticsEvents
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.callbacks.PaymentFragmentArgs
import app.bank.Receiver
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.android.domain.entity.sbp.global.Currency
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.payment.AccountPaymentItem
import app.payment.CaseDescriptor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.MvpView
import app.factory.ScreenFactory
import payments.model.PreConfirmData
import app.crypto.result.Result
import app.sbp.facade.SbpGlobalFacade
import app.payments.flow.RecommendedSrcAccountUseCase

/**
 * Moxy presenter for PaymentView. Its constructor arguments are kept as public vals, and
 * applyBundleUpdate mutates paymentArgs.receiver in place, so later searches and pre-confirm
 * requests see the edited phone, bank or currency.
 */
@InjectViewState
class PaymentPresenter(

    val paymentArgs: PaymentFragmentArgs,

    val context: Context,
    val repository: BankAccountRepository,
    val paymentRepository: SbpGlobalFacade,
    val cardRepository: RecommendedSrcAccountUseCase,
    val screenFactory: ScreenFactory,

    val analytics: PaymentsAnalyticsEvents

) : BaseMvpPresenter<PaymentView>() {

    /**
     * Only used for analytics: onFirstViewAttach sends its lowercased enum name, sbp_tb, as the
     * action.
     */
    val paymentType = PaymentForms.Type.SBP_TB
    /**
     * Index of the page currently shown. Repeat payments start at page 1 and skip the recipient
     * page; onScrollStateChanged keeps the value current and attachView restores it.
     */
    var stepIndex = if (paymentArgs.receiver.isRepeat) 1 else 0

    /**
     * Pages built by recipient(), in the fixed order Receiver, AccountPaymentItem, CaseDescriptor.
     * The list is null until the first successful search, so readers use getOrNull and safe casts;
     * preConfirm replaces index 2 in place.
     */
    var items: MutableList<PaymentItem>? = null

    /**
     * Source account taken from the ACCOUNT bundle key. It feeds the currency default in
     * recipient() and the CaseDescriptor at index 2, and preConfirm only rebuilds that page when
     * this is non-null.
     */
    var selectedAccount: BankAccount? = null

    /**
     * Latest recipient search. recipient() cancels the previous one before launching, so only the
     * newest search writes items.
     */
    var recipientJob: Job? = null
    /**
     * Latest pre-confirm request. While it is active, preConfirm restarts the request even when
     * the fields are unchanged.
     */
    var preConfirmJob: Job? = null
    var recommendedJob: Job? = null

    /**
     * Fields of the last pre-confirm request sent. The value is stored before the call returns and
     * cleared on any non-success result, so a failed request is sent again on the next preConfirm
     * instead of re-enabling submit.
     */
    var preConfirmData: PreConfirmData? = null

    /**
     * Runs on every view attach, not only the first. Each time, it restores the page held in
     * stepIndex and launches AccountCollector again.
     */
    override fun attachView(view: PaymentView) {
        super.attachView(view)

        viewState?.showTab(stepIndex, false)

        scope.launch {
            AccountCollector(this@PaymentPresenter).collect()
        }
    }

    /**
     * Runs for the presenter's first view only. It sends an analytics action made of the type name
     * and a fixed string resource, then starts InitListLoader.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val analyticsType = paymentType.name.lowercase()

        val value = context.getString(R.string.payment_subscreen_my_data_analytics_value)

        analytics.onAction(
            action = analyticsType,
            value = value
        )

        scope.launch {
            InitListLoader(this@PaymentPresenter).load()
        }
    }

    /**
     * Applies one result from another screen. Keys are checked in the order PHONE, BANK, CURRENCY,
     * ACCOUNT, and each branch returns, so a bundle holding both PHONE and BANK updates only the
     * phone. A new phone or bank reruns the recipient search; a null value or an unchanged one is
     * ignored.
     */
    fun applyBundleUpdate(bundle: Bundle) {

        val updatePhoneKey = "PHONE"
        val updateBankKey = "BANK"
        val updateCurrencyKey = "CURRENCY"
        val updateAccountKey = "ACCOUNT"

        val presenterArgs = paymentArgs

        if (bundle.containsKey(updatePhoneKey)) {

            val newValue = bundle.getString(updatePhoneKey)

            val preValue = presenterArgs.receiver.partnerPhone

            if (newValue != null && preValue != newValue) {

                presenterArgs.receiver.partnerPhone = newValue

                recipient()
            }

            return
        } else if (bundle.containsKey(updateBankKey)) {

            val newValue = bundle.getString(updateBankKey)

            val preValue = presenterArgs.receiver.partnerBankId

            if (newValue != null && preValue != newValue) {

                presenterArgs.receiver.partnerBankId = newValue

                recipient()
            }

            return
        } else if (bundle.containsKey(updateCurrencyKey)) {

            // The currency arrives as an object. Only its code is stored on the receiver, while
            // the whole object is set on the AccountPaymentItem at index 1.
            val newValue = bundle.get(updateCurrencyKey) as? Currency

            val preValue = presenterArgs.receiver.currencyCode

            if (newValue != null && preValue != newValue.code) {

                presenterArgs.receiver.currencyCode = newValue.code

                val accountPaymentItem = items
                    ?.firstOrNull { it is AccountPaymentItem } as AccountPaymentItem

                accountPaymentItem
                    .currency = newValue

                // The view gets a new ArrayList holding the same items, not the presenter's own
                // mutable list.
                viewState.showTabs(items?.let { ArrayList(it) })
            }

            return
        } else if (bundle.containsKey(updateAccountKey)) {

            // Uses the typed getParcelable on API 33 and later, and the deprecated untyped call
            // with a safe cast below it. On the old path, a missing key or a value that is not a
            // BankAccount leaves selectedAccount null.
            selectedAccount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    updateAccountKey,
                    BankAccount::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(updateAccountKey) as? BankAccount
            }

            // Unlike a phone or bank change, a new account does not rerun the search;
            // AccountCollector is launched instead.
            scope.launch {
                AccountCollector(this@PaymentPresenter).collect()
            }

            return
        }
    }

    /**
     * Sends setSubmitEnabled(false). preConfirm calls it before starting a new request.
     */
    fun setConfirmEnabled() {
        viewState?.setSubmitEnabled(false)
    }

    /**
     * Checks the current amount page with the backend, and needs items from a finished search:
     * without a Receiver at 0 and an AccountPaymentItem at 1 it returns without touching the view.
     * Unchanged fields with no running request re-enable submit at once. Otherwise submit is
     * disabled, loading is shown, the previous request is cancelled and submitTransfer runs with
     * the new data.
     */
    fun preConfirm() {

        val receiver = items?.getOrNull(0) as? Receiver
        val paymentItem = items?.getOrNull(1) as? AccountPaymentItem

        if (receiver == null || paymentItem == null) return

        val phone = receiver.partnerPhone
        val bankId = receiver.partnerBank?.id

        val amount = paymentItem.amount?.value
        val currency = paymentItem.currency?.code
        val kvvo = paymentArgs.receiver.kvvo
        val purpose = paymentArgs.receiver.purpose

        // Snapshot passed to submitTransfer. The request uses this copy, not preConfirmData, which
        // a later call may replace.
        val newData = PreConfirmData(
            amount = amount,
            bankId = bankId,
            currencyCode = currency,
            kvvo = kvvo,
            phoneNumber = phone,
            purpose = purpose
        )

        // Nothing changed since the last request: the submit button can be enabled right away
        val result = preConfirmData?.amount == amount
                && preConfirmData?.bankId == bankId
                && preConfirmData?.currencyCode == currency
                && preConfirmData?.kvvo == kvvo
                && preConfirmData?.phoneNumber == phone
                && preConfirmData?.purpose == purpose

        // The fields match the stored request data and no request is pending, so submit is
        // enabled without a new call.
        if (result && preConfirmJob?.isActive != true) {

            // When preConfirmData is null, every comparison is against null, so this branch is
            // reached only if all six fields are null as well.
            viewState?.setSubmitEnabled(true)

        } else {

            // Also reached when the fields match but a request is still running. For example, two
            // quick swipes to page 2 with the same amount cancel the first request and send a
            // second, identical one.
            setConfirmEnabled()

            // Recorded before the response arrives. A matching call made while this request runs
            // still takes this branch, because preConfirmJob is active.
            preConfirmData = PreConfirmData(
                amount = amount,
                bankId = bankId,
                currencyCode = currency,
                kvvo = kvvo,
                phoneNumber = phone,
                purpose = purpose
            )

            viewState?.showLoading()

            preConfirmJob?.let {
                it.cancel()
            }

            preConfirmJob = scope.launch {

                val repositoryResult = paymentRepository.submitTransfer(
                    amount = newData.amount,
                    bankId = newData.bankId,
                    currency = newData.currencyCode,
                    kvvo = newData.kvvo,
                    phone = newData.phoneNumber,
                    purpose = newData.purpose
                )

                when (repositoryResult) {

                    is Result.Success2 -> {

                        // On success, the backend's answer and the source account go into a new
                        // CaseDescriptor at index 2. With no selected account or no items, nothing
                        // is shown from here.
                        selectedAccount?.let { baseAccount ->

                            items?.let { paymentItem ->

                                paymentItem[2] = CaseDescriptor(
                                    baseAccount,
                                    repositoryResult.data.data
                                )

                                AppUtils.withMainContext {
                                    preConfirmShowDetails(paymentItem, repositoryResult)
                                }
                            }
                        }
                    }

                    is Result.Failure -> {

                        // Clearing the cache makes the next preConfirm send a new request instead
                        // of re-enabling submit.
                        preConfirmData = null

                        AppUtils.withMainContext {
                            viewState?.setSubmitEnabled(false)
                        }

                        when (val error = repositoryResult.error) {

                            is Error.RestrictionsTb -> {

                                // Limit restrictions still fill index 2, marked with limits = true
                                // and the transformed error data, and the tabs are redrawn from a
                                // copy of the list.
                                selectedAccount?.let { baseAccount ->

                                    items?.let { paymentItem ->

                                        paymentItem[2] = CaseDescriptor(
                                            baseAccount,
                                            error.data?.transform(),
                                            limits = true
                                        )

                                        AppUtils.withMainContext {
                                            viewState?.showTabs(ArrayList(paymentItem))
                                        }
                                    }
                                }
                            }

                            is Error.BadNspkResponse -> {
                                AppUtils.withMainContext {
                                    viewState?.setSubmitEnabled(false)
                                }
                            }

                            is Error.CommissionError -> {

                                // handleServerError receives a callback that shows the partner and
                                // args for the receiver's country code; submit is disabled either
                                // way.
                                handleServerError(result = repositoryResult) {
                                    viewState?.showPartnerAndArgs(
                                        country = Country(
                                            paymentArgs.receiver.partnerCountryCode,
                                            null,
                                            null
                                        ),
                                        paymentArgs = paymentArgs.receiver
                                    )
                                }

                                AppUtils.withMainContext {
                                    viewState?.setSubmitEnabled(false)
                                }
                            }

                            is Error.NspkError -> {
                                AppUtils.withMainContext {
                                    viewState?.setSubmitEnabled(false)
                                }
                            }

                            is Error.UnknownBank -> {
                                AppUtils.withMainContext {
                                    viewState?.setSubmitEnabled(false)
                                }
                            }

                            is Error.InvalidBank -> {
                                AppUtils.withMainContext {
                                    viewState?.setSubmitEnabled(false)
                                }
                            }

                            is Error.BadBank -> {
                                AppUtils.withMainContext {
                                    viewState?.setSubmitEnabled(false)
                                }
                            }

                            is Error.RequestLimitExceeded -> {
                                AppUtils.withMainContext {
                                    viewState?.setSubmitEnabled(false)
                                }
                            }

                            is Error.TechnicalError -> {
                                AppUtils.withMainContext {
                                    viewState?.setSubmitEnabled(false)
                                }
                            }

                            is Error.SelectRecipientAccount -> {
                                AppUtils.withMainContext {
                                    viewState?.setSubmitEnabled(false)
                                }
                            }

                            is Error.NoConsentFromRecipient -> {
                                AppUtils.withMainContext {
                                    viewState?.setSubmitEnabled(false)
                                }
                            }

                            is Error.DisabledBank -> {

                                // A disabled bank posts RefreshListOfBank on the EventBus for its
                                // subscribers, then submit is disabled.
                                val event = Ui.RefreshListOfBank()

                                EventBus.post(event)

                                AppUtils.withMainContext {
                                    viewState?.setSubmitEnabled(false)
                                }
                            }

                            is Error.AccountNotFound -> {
                                AppUtils.withMainContext {
                                    viewState?.setSubmitEnabled(false)
                                }
                            }

                            else -> {
                                // Error types not matched above go to the generic handleError
                                // before submit is disabled.
                                handleError(result = repositoryResult)
                                AppUtils.withMainContext {
                                    viewState?.setSubmitEnabled(false)
                                }
                            }
                        }
                    }

                    else -> {
                        // Results that are neither Success2 nor Failure are handled as a generic
                        // error and also clear the cache.
                        preConfirmData = null
                        handleError(result = repositoryResult)
                        AppUtils.withMainContext {
                            viewState?.setSubmitEnabled(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes page 2 selectable only when the amount is above zero and a currency is chosen. A null
     * amount counts as 0.0, so a missing amount gives false, while 150.0 with a currency gives
     * true. Does nothing until items hold an AccountPaymentItem at index 1.
     */
    fun updateSubmitState() {

        val paymentItem = items?.getOrNull(1) as? AccountPaymentItem

        paymentItem?.let {

            val position = 2
            val amount = paymentItem.amount?.value
            val value = amount ?: 0.0
            val compareValue = value > 0.0
            val currency = paymentItem.currency
            val enabled = compareValue && currency != null

            viewState?.showSelectedItems(
                itemIds = listOf(position),
                isSelected = enabled
            )
        }
    }

    /**
     * Функция для сброса состояния визуальной страницы
     */
    fun recipient() {

        viewState?.showLoading()

        // Pages after the recipient are locked while the search runs: only page 2 for a repeat
        // payment, otherwise pages 1 and 2.
        val position = if (paymentArgs.receiver.isRepeat) listOf(2) else listOf(1, 2)
        val enabled = false

        viewState?.showSelectedItems(
            itemIds = position,
            isSelected = enabled
        )

        // Cancelling first means a quick second phone or bank change discards the first search's
        // result.
        recipientJob?.cancel()
        recipientJob = scope.launch {
            val data = paymentRepository.searchBanks(
                paymentArgs.receiver.partnerBankId,
                partnerPhone = paymentArgs.receiver.partnerPhone
            )
            when (data) {
                is Result.Success2 -> {
                    // Built as a separate list and assigned to items in one step. The order of the
                    // adds fixes the indexes that preConfirm, updateSubmitState and
                    // onCurrencySearchClick read.
                    val loaded = mutableListOf<PaymentItem>().apply {
                        val model = Receiver(
                            partnerBank = data.data.partnerBank,
                            partnerCountry = data.data.partnerCountry,
                            partnerPam = data.data.partnerPam,
                            partnerPhone = paymentArgs.receiver.partnerPhone
                        )
                        add(model)

                        val baseAccount = selectedAccount

                        val paymentCategories = data.data.paymentCategories
                        // Marks one payment category: the one whose kvvo equals the receiver's,
                        // otherwise the first in the list. An empty or missing list marks nothing.
                        paymentCategories?.codes?.let { list ->
                            val paymentCode = list.find {
                                it.kvvo == paymentArgs.receiver.kvvo
                            }
                            if (paymentCode == null) {
                                list.firstOrNull()?.selected = true
                            } else {
                                paymentCode.selected = true
                            }
                        }

                        // isKvvo is true whenever the receiver already carries a kvvo.
                        val isKvvo = paymentArgs.receiver.kvvo != null
                        val categoryItems = data.data.currencies
                        val amountText = paymentArgs.receiver.amount
                        // Currency default, in order: the receiver's currency code, then the
                        // selected account's currency code, then the first currency. A receiver
                        // code absent from the list falls through, so with currencies USD and EUR,
                        // receiver code GBP and an EUR account, EUR is picked. Null when the
                        // search returns no currencies.
                        val selectedCurrency = categoryItems?.let { code ->
                            val accountCode = selectedAccount?.currencyCode
                            paymentArgs.receiver.currencyCode?.let { referenceCode ->
                                code.find {
                                    it.code == referenceCode
                                }
                            } ?: code.find {
                                it.code == accountCode
                            } ?: code.firstOrNull()
                        }
                        val comment = paymentArgs.receiver.purpose
                        add(AccountPaymentItem(
                            account = baseAccount,
                            categories = paymentCategories,
                            isKvvo = isKvvo,
                            currencies = categoryItems,
                            amount = amountText,
                            currency = selectedCurrency,
                            purpose = comment
                        ))

                        // Index 2 starts as a CaseDescriptor holding only the account. preConfirm
                        // later replaces it with one that carries the backend's answer.
                        val selectedFrom = selectedAccount
                        val paymentWay = CaseDescriptor(
                            account = selectedFrom
                        )
                        add(paymentWay)
                    }
                    AppUtils.withMainContext {
                        // Stored on the main thread, where the account collector rebuilds the list in one go.
                        items = loaded
                        viewState?.showPartnerAndArgs(
                            country = Country(
                                paymentArgs.receiver.partnerCountryCode,
                                null,
                                null
                            ),
                            paymentArgs = paymentArgs.receiver
                        )
                        // The recipient found: the tabs, with the recipient and sum pages open.
                        RecipientLoadedAction(this@PaymentPresenter).execute()
                    }
                }
                is Result.Failure -> {
                    // Search errors only disable submit. DisabledBank also posts a bus event, and
                    // unlisted kinds go through handleError first. items keeps its previous value.
                    when (data.error) {

                        is Error.NspkError -> {
                            AppUtils.withMainContext {
                                viewState?.setSubmitEnabled(false)
                            }
                        }

                        is Error.UnknownBank -> {
                            AppUtils.withMainContext {
                                viewState?.setSubmitEnabled(false)
                            }
                        }

                        is Error.InvalidBank -> {
                            AppUtils.withMainContext {
                                viewState?.setSubmitEnabled(false)
                            }
                        }

                        is Error.BadBank -> {
                            AppUtils.withMainContext {
                                viewState?.setSubmitEnabled(false)
                            }
                        }

                        is Error.RequestLimitExceeded -> {
                            AppUtils.withMainContext {
                                viewState?.setSubmitEnabled(false)
                            }
                        }

                        is Error.TechnicalError -> {
                            AppUtils.withMainContext {
                                viewState?.setSubmitEnabled(false)
                            }
                        }

                        is Error.SelectRecipientAccount -> {
                            AppUtils.withMainContext {
                                viewState?.setSubmitEnabled(false)
                            }
                        }

                        is Error.NoConsentFromRecipient -> {
                            AppUtils.withMainContext {
                                viewState?.setSubmitEnabled(false)
                            }
                        }

                        is Error.DisabledBank -> {

                            // Posts the same RefreshListOfBank event that preConfirm posts for a
                            // disabled bank.
                            EventBus.post(Ui.RefreshListOfBank())

                            AppUtils.withMainContext {
                                viewState?.setSubmitEnabled(false)
                            }
                        }

                        else -> {

                            handleError(result = data)

                            AppUtils.withMainContext {
                                viewState?.setSubmitEnabled(false)
                            }
                        }
                    }
                }
                else -> {

                    // A result that is neither Success2 nor Failure goes to the generic
                    // handleError.
                    handleError(result = data)

                    AppUtils.withMainContext {
                        viewState?.setSubmitEnabled(false)
                    }
                }
            }
            // Cleared once the search and its result handling finish, unless a newer search replaced it.
            if (recipientJob === coroutineContext[Job]) recipientJob = null
        }
    }

    // The payment screen's own handlers: back, the pager, the recipient and currency rows and Done.

    fun goBack() {
        // Only asks the view to close; running jobs are not cancelled here.
        viewState?.closeScreen()
    }

    /** Remembers the page shown; opening the last page (the payment's case) runs the pre-confirm. */
    fun onScrollStateChanged(position: Int) {
        stepIndex = position
        // Index 2 matches the CaseDescriptor slot in items, so opening that page sends the
        // pre-confirm, which may resolve from the cache.
        if (position == 2) preConfirm()
    }

    /**
     * A reload from the base presenter reruns the recipient search, which rebuilds all three
     * pages.
     */
    override fun reload() {
        recipient()
    }

    /** Back to the partner's country and bank, keeping the receiver's args. */
    fun showPartnerCountry() {
        viewState?.showPartnerAndArgs(Country(paymentArgs.receiver.partnerCountryCode, null, null), paymentArgs.receiver)
    }

    fun onTabsUpdated() {
        // Each tab refresh re-checks whether page 2 may be opened.
        updateSubmitState()
    }

    fun onPhoneClick() {
        // Passes the mutable receiver itself to the view.
        viewState?.showPaymentArgs(paymentArgs.receiver)
    }

    fun onBankMoreClick() {
        // Same country and receiver pair as showPartnerCountry, but sent to showPartnerInfo.
        viewState?.showPartnerInfo(Country(paymentArgs.receiver.partnerCountryCode, null, null), paymentArgs.receiver)
    }

    /**
     * Shows the currency list from the last successful search; before any such search, nothing
     * happens.
     */
    fun onCurrencySearchClick() {
        (items?.getOrNull(1) as? AccountPaymentItem)?.currencies?.let { viewState?.showCurrencies(it) }
    }

    /** Done sends the payment the pre-confirm answered with [stan]. */
    fun onDoneClick(stan: String) {
        // The payment call runs in scope; unlike the search and the pre-confirm, it is not kept in
        // a Job field.
        scope.launch { payment(stan) }
    }
}
