/*
 * Drives signing for an incoming currency-control transfer. On first attach it finds the transfer
 * whose issueId equals args.eventId, copies its details into selectedEvent and passes them to
 * processSigning, so selectedEvent is set before any rate or account step reads it. When a sale is
 * mandatory, the rate is refreshed and the rate flow is then followed, with handleRateSuccess
 * applying only newer rates. Otherwise the accounts are shown and getRate fills in the amounts.
 * The accounts step sends the signed analytics event once, guarded by analyticsSent.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing

import app.analytics.events.InvoiceEventsListener
import android.content.Context
import bank.repository.BankAccountRepository
import app.util.AppUtils
import com.qualeto.android.core.analytics.IncomeInvoiceErrorReason
import com.qualeto.android.core.analytics.IncomeInvoiceNoticeType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import app.contract.CurrencyExchangeInteractor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import fensavia.SigningOrderFragmentArgs
import app.exchange.controls.ElteRelRepository
import app.crypto.result.Result
import selection.AccountSelectionInteractor
import java.util.Date

class SigningOrderPresenter(
    val context: Context,
    val args: SigningOrderFragmentArgs,
    val eventRepository: EventsInteractor,
    private val bankAccountRepository: BankAccountRepository,
    val rateRepository: ElteRelRepository,
    private val orderRepository: AccountSelectionInteractor,
    val analyticsTracker: InvoiceEventsListener
) : BaseMvpPresenter<SigningOrderView>() {

    /**
     * Stays null when no transfer matches, and then processSigning never runs; readers use safe
     * calls and fall back to an empty issueId.
     */
    var selectedEvent: Event.CurrencyControlTransfer.TransferDetails? = null
    private val exchangeService: Lazy<CurrencyExchangeInteractor> = getKoin().let { koin ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { koin.get<CurrencyExchangeInteractor>() }
    }
    /**
     * The RKO account's currency code, set in updateBankAccount; null before that or when there is
     * no such account.
     */
    var currencyCode: String? = null
    /**
     * Timestamp of the last rate applied to the screen; handleRateSuccess skips any rate that is
     * not strictly later.
     */
    private var lastRateDate: Date? = null
    /**
     * Limits the signed analytics event to one per presenter, even if updateBankAccount runs more
     * than once.
     */
    private var analyticsSent = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            // first() takes one snapshot of the events state; the first CurrencyControlTransfer
            // with a matching issueId wins, and a missing list or no match gives null.
            val event = eventRepository.eventsState.first()?.firstOrNull { it is Event.CurrencyControlTransfer && it.details?.issueId == args.eventId } as? Event.CurrencyControlTransfer
            selectedEvent = event?.details?.let {
                with(it) {
                    // Arguments are positional, so their order must follow the TransferDetails
                    // constructor.
                    Event.CurrencyControlTransfer.TransferDetails(
                        amount,
                        comment,
                        currency,
                        currencySign,
                        documentId,
                        isSaleMandatory,
                        issueId,
                        mandatorySaleAmount,
                        payer,
                        purpose,
                        remainAmount,
                        icon
                    )
                }
            }
            scope.launch { selectedEvent?.let { processSigning(it) } }
        }
    }

    private suspend fun handleRateSuccess(rateSuccess: Rate?) {
        selectedEvent?.let { event ->
            AppUtils.withMainContext {
                // The first rate is always applied because lastRateDate is null. Later ones apply
                // only if strictly newer: after 10:00, a 10:05 rate is shown, and a second 10:05
                // rate is skipped.
                if (lastRateDate == null || lastRateDate!!.before(rateSuccess?.timestamp)) {
                    lastRateDate = rateSuccess?.timestamp
                    // find the currency of the transfer
                    val rate = rateSuccess?.currencies.orEmpty().find { it.code == event.currency } ?: return@withMainContext AppUtils.withMainContext { setError() }
                    // rate entry for the amount to sell
                    val rateInfo = rate.findRateEntry(event.mandatorySaleAmount ?: 0.0) ?: return@withMainContext AppUtils.withMainContext { setError() }
                    AppUtils.withMainContext {
                        with(viewState) {
                            // Whether the progress page stays up depends on checkRate's verdict
                            // for this currency.
                            setLoading(NegotiationPresenter.checkRate(rate))
                            setRateInfo(rateSuccess, event, rate, rateInfo)
                        }
                    }
                }
            }
        }
    }

    private suspend fun updateBankAccount(details: Event.CurrencyControlTransfer.TransferDetails) {
        val bankAccount = bankAccountRepository.getRkoAccount()
        val bankAccounts = bankAccountRepository.getAccounts().first()
        // The first account in the transfer's currency; null if none matches or the account list
        // is null.
        val validBankAccount = bankAccounts?.firstOrNull { it.currency.code == selectedEvent?.currency }
        currencyCode = bankAccount?.currency?.code
        AppUtils.withMainContext { setInfo(bankAccount, validBankAccount, details) }

        // analytics
        if (!analyticsSent) {
            analyticsSent = true
            with(analyticsTracker.state) {
                currency = details.currency?.lowercase()
            }
            analyticsTracker.setSigned(selectedEvent?.issueId.orEmpty(), selectedEvent?.isSaleMandatory)
        }
    }

    suspend fun processSigning(
        processSigning: Event.CurrencyControlTransfer.TransferDetails,
    ) {
        // Only an explicit true takes the rate path; false and null go straight to accounts and
        // getRate.
        if (processSigning.isSaleMandatory == true) {
            val rate = rateRepository.refresh()
            // On failure no rate subscription starts, and the failed-to-load page is shown after
            // handleError.
            if (rate !is Result.Success) {
                handleError(rate)
                AppUtils.withMainContext { setLoading(true) }
                return
            }
            // collect suspends for as long as the flow emits, so it runs in its own coroutine, and
            // each emitted rate passes through handleRateSuccess.
            scope.launch { rateRepository.rateFlow().collect { value -> handleRateSuccess(value) } }
            rateRepository.saveRate(rate.data)
            updateBankAccount(processSigning)
            return
        }
        updateBankAccount(processSigning)
        getRate(processSigning)
    }

    /** The rate and the order's amounts on the screen (SetRateInfoCoroutine). */
    suspend fun setRateInfo(rate: Rate?, event: Event.CurrencyControlTransfer.TransferDetails, currency: Rate.Currency, rateInfo: Rate.Currency.RateEntry) =
        SetRateInfoCoroutine(this, rate, event, currency, rateInfo)()

    /** The accounts the order credits and the transfer (SetInfoCoroutine). */
    suspend fun setInfo(source: BankAccount?, target: BankAccount?, event: Event.CurrencyControlTransfer.TransferDetails) =
        SetInfoCoroutine(this, source, target, event)()

    /** The page over the content while the rate loads (showProgress: the failed-to-load page). */
    fun setLoading(isLoading: Boolean) = viewState.showProgress(isLoading)

    /** No rate for the transfer's currency or amount: the failed-to-load page, with its retry. */
    fun setError() = viewState.showProgress(true)

    /** An order with no mandatory sale: its amounts without a rate (GetRateShowLoadingLambda, GetRateResultLambda). */
    suspend fun getRate(event: Event.CurrencyControlTransfer.TransferDetails) {
        AppUtils.withMainContext(GetRateShowLoadingLambda(this))
        // The loading state is set on the main context before the result step, in two separate
        // switches.
        AppUtils.withMainContext(GetRateResultLambda(this, event))
    }

    /** The failed-to-load page's retry: the task is read again (GetInfoSuspendLambda). */
    fun onRetry() {
        // Inside launch, this is the coroutine's scope, passed to the lambda with the presenter.
        scope.launch { GetInfoSuspendLambda(this@SigningOrderPresenter)(this) }
    }

    /**
     * The order's "Sign" row (ConfirmActionProvider, kind 0): the notice is tracked, the row waits,
     * and the order's document opens (OnOrderCoroutine).
     */
    fun onSignatureRequestClick() {
        analyticsTracker.showWarning(selectedEvent?.issueId.orEmpty(), IncomeInvoiceNoticeType.ORDER, selectedEvent?.isSaleMandatory)
        viewState?.setConfirmEnabled(true)
        scope.launch { onOrderCoroutine() }
    }

    /**
     * The confirm button (showRateAmounts): the order is signed with the rate and amounts shown
     * (onConfirmCoroutine: exchange rate, amount sold, amount kept).
     */
    fun onRateClicked(rateQuantity: Double?, ratePrice: Double?, contractRate: Double?) {
        // The content is shown before the confirm coroutine starts.
        viewState.showContent(true)
        scope.launch { onConfirmCoroutine(rateQuantity, contractRate, ratePrice) }
    }

    /**
     * Tracks the reason with the issue id (empty when unknown) and the mandatory-sale flag.
     */
    fun reportError(reason: IncomeInvoiceErrorReason) {
        analyticsTracker.showErrorReason(selectedEvent?.issueId.orEmpty(), selectedEvent?.isSaleMandatory, reason)
    }
}
