/*
 * Drives a transfer between two of the user's own accounts, with an exchange mode that is on when
 * the arguments carry a currency or, after a state restore, when either account is of the
 * additional type. startFormObserver picks the starting source and destination accounts from the
 * arguments or the form's recommendations, then starts collector jobs that keep them current. In
 * exchange mode, rates are refreshed once and a rate flow then keeps selectedCurrency and the
 * conversion message up to date. Amount edits are checked by validateAccount and, for exchanges,
 * debounced before a commission is requested through the exchange or payment interactor. Each Job
 * field is cancelled before it is reassigned.
 */
package com.qualeto.android.feature.payment.between.fragment

import bank.repository.BankAccountRepository
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.core.analytics.ExchangeErrorReason
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import app.events.model.Commission
import app.model.Currency2 as Currency
import analytics.AnalyticsEvent
import app.contract.CurrencyExchangeInteractor
import app.format.AppHelper
import app.payments.flow.AccountAvailability
import app.payments.flow.PaymentFormsFlowUseCase
import analytics.AnalyticsTracker
import com.qualeto.android.presentation.presenter.services.ExchangeScenarioHolder
import interactor.PaymentInteractor
import app.peltaria.ExchangeInteractor
import app.crypto.result.Result
import selection.AccountSelectionInteractor
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.inject

/**
 * Presenter state lives in mutable fields that are shared by coroutines on scope and
 * presenterScope, and it is written back on the main context where the view is touched.
 */
@InjectViewState
class BetweenAccountsPresenter(
    private val args: BetweenAccountsFragmentArgs,
    val context: Context,
    val accountRepository: BankAccountRepository,
    val paymentRepository: PaymentInteractor,
    private val currencyRepository: CurrencyExchangeInteractor,
    val rateRepository: ExchangeInteractor,
    private val paymentFormsUseCase: PaymentFormsFlowUseCase,
) : BasePaymentPresenter<BetweenAccountsView>() {

    /**
     * Destination account; while it is null, the send button stays disabled and validateAccount
     * returns false.
     */
    var dstAccount: BankAccount? = null
    /**
     * Collector jobs for the source and destination accounts, restarted whenever an account is
     * replaced.
     */
    var srcAccountJob: Job? = null
    var dstAccountJob: Job? = null
    /**
     * Subscription to the rate flow; collectRates cancels it before starting a new one.
     */
    private var ratesCollectJob: Job? = null
    /**
     * One-shot rate refresh started by fetchRates.
     */
    private var getRatesJob: Job? = null
    /**
     * Pending debounced commission calculation for exchanges; each new amount cancels the previous
     * one.
     */
    private var commissionDebounceJob: Job? = null
    /**
     * Decides whether a given pair of source and destination account ids may be used together.
     */
    private val accountComparator by inject<AccountAvailability>()
    val analytics by inject<AnalyticsTracker>()
    val featureFlags by inject<AccountSelectionInteractor>()
    /**
     * Currency being exchanged; rate updates replace it with the matching entry, found by code, so
     * its rate tiers stay current.
     */
    var selectedCurrency: Rate.Currency? = null
    var isExchange = false
    /**
     * Chooses buying over selling rate entries; init sets it to true.
     */
    var useBuyRate = false
    /**
     * Timestamp of the newest rate data applied, so older flow emissions do not overwrite newer
     * rates.
     */
    private var lastRateDate: Date? = null
    var retryCount = 0
    /**
     * Makes the exchange process analytics event fire at most once per presenter.
     */
    private var analyticsSent = false

    init {
        // A currency passed in the arguments puts the screen into exchange mode from the start.
        selectedCurrency = args.args.currency
        isExchange = selectedCurrency != null
        useBuyRate = true
    }

    override fun updateSelectionState() {
        viewState.setButtonEnabled(selectedAccount != null && dstAccount != null)
    }

    fun collectRates() {
        ratesCollectJob?.cancel()
        if (isExchange) {
            ratesCollectJob = scope.launch {
                // Each emission is applied only if it is newer than lastRateDate or no rate has
                // been seen yet; if its currency list lacks the selected code, the timestamp still
                // advances but the currency is kept.
                rateRepository.getRatesFlow().collect { rate ->
                    if (lastRateDate == null || lastRateDate!! < rate.timestamp) {
                        lastRateDate = rate.timestamp
                        val curr = rate.currencies?.find {
                            it.code == selectedCurrency?.code
                        }
                        if (curr != null) {
                            selectedCurrency = curr
                            // The message is redrawn on the main context; a null amount is shown
                            // as 0.0.
                            AppUtils.withMainContext {
                                updateRateText(amount ?: 0.0)
                            }
                        }
                    }
                    // The event waits until both accounts are known, so the first emission after
                    // both are set sends it.
                    if (selectedAccount != null && dstAccount != null && !analyticsSent && isExchange) {
                        analyticsSent = true
                        val currency = selectedCurrency
                        val event = AnalyticsEvent.Exchange.Process()
                        event.params = mapOf(
                            "currency" to currency?.code?.lowercase(Locale.ROOT),
                            "scenario" to ExchangeScenarioHolder.scenario?.value,
                            "stock_available" to currency?.selected.toString().uppercase(Locale.ROOT),
                            "from" to selectedAccount?.currencyCode?.lowercase(Locale.ROOT),
                            "to" to dstAccount?.currencyCode?.lowercase(Locale.ROOT),
                        )
                        analytics.sender.track(event)
                    }
                }
            }
        }
    }

    /**
     * Uses the last entry of the currency's rate list, and 0.0 when the currency, list, entry or
     * rate is missing.
     */
    private fun getRateValue(): Double {
        return if (useBuyRate) {
            selectedCurrency?.rates?.lastOrNull()?.buyingRate?.rate ?: 0.0
        } else {
            selectedCurrency?.rates?.lastOrNull()?.sellingRate?.rate ?: 0.0
        }
    }

    /**
     * Picks the rate tier that findRateEntry matches for the amount, with null treated as 0.0;
     * returns null when no entry or rate exists, and callers then fall back to 0.0 or
     * getRateValue.
     */
    fun getRateForAmount(amount: Double?): Double? {
        return if (useBuyRate) {
            selectedCurrency?.findRateEntry(amount ?: 0.0)?.buyingRate?.rate
        } else {
            selectedCurrency?.findRateEntry(amount ?: 0.0)?.sellingRate?.rate
        }
    }

    fun fetchRates() {
        getRatesJob?.cancel()
        // Refreshes rates once; on success it records the timestamp and swaps in the refreshed
        // entry for the selected code.
        getRatesJob = scope.launch {
            when (val rate = rateRepository.refreshRates()) {
                is Result.Success -> {
                    lastRateDate = rate.data.timestamp
                    val code = selectedCurrency?.code
                    val curr = rate.data.currencies?.find { it.code == code }
                    // Stays null when the refreshed data has no entry for the selected code, so
                    // the main-context block below is skipped in that case.
                    var progressHidden: Unit? = null
                    if (curr != null) {
                        selectedCurrency = curr
                        delay(100)
                        progressHidden = AppUtils.withMainContext {
                            // The live rate subscription starts only after the refresh, and the
                            // commission is then recalculated with the stored amount.
                            collectRates()
                            onCalcCommission(amount)
                            viewState?.setProgressVisible(false)
                        }
                    }
                    if (progressHidden == null) {
                        AppUtils.withMainContext {
                        }
                    }
                }
                else -> {
                    // On failure, the error goes to handleError and the progress indicator is set
                    // visible.
                    handleError(rate)
                    AppUtils.withMainContext {
                        viewState?.setProgressVisible(true)
                    }
                }
            }
        }
    }

    /**
     * Nothing happens unless validateAccount passes. Plain transfers compute the commission
     * immediately; exchanges store the amount, wait 300 ms and then compute it only for a positive
     * amount within the source saldo. Example: with saldo 500, an amount of 600 redraws the rate
     * text but requests no commission.
     */
    fun onCalcCommission(amount: Double?) {
        if (validateAccount()) {
            if (!isExchange) {
                calcCommission(amount ?: 0.0, true)
                return
            }
            commissionDebounceJob?.cancel()
            commissionDebounceJob = presenterScope.launch {
                // The amount is stored before the delay, so later reads see the latest input even
                // if this job is cancelled.
                this@BetweenAccountsPresenter.amount = amount
                // Drops an in-flight commission request so a result for an older amount is not
                // applied.
                commissionJob?.cancel()
                // Debounce the input before recalculating.
                delay(300)
                updateRateText(amount)
                val value = amount ?: 0.0
                if (value > 0.0) {
                    val saldo = selectedAccount?.saldo ?: 0.0
                    if (value <= saldo) {
                        calcCommission(value, true)
                    }
                }
            }
        }
    }

    /**
     * When the currency's code matches the destination's, the amount is divided by the rate,
     * otherwise multiplied; for example, 1000.0 at rate 80 gives 12.5, since the quotient is
     * computed with DECIMAL128 precision.
     */
    fun updateRateText(amount: Double?) {
        // Example with units 1 and rate 80: for an amount of 100 in a currency other than the
        // destination's, the message shows 8000, and for the destination's own currency it shows
        // 1.25; the rate part shows 1 unit equals 80.
        if (isExchange) {
            val divider = selectedCurrency?.units ?: 0.0
            val rateValue = if (amount != null && amount != 0.0) {
                // A non-zero amount uses its tiered rate, and an empty or zero amount uses the
                // latest general rate.
                getRateForAmount(amount) ?: 0.0
            } else {
                getRateValue()
            }
            // Built from the decimal text of the double rather than its binary value, so 80.5
            // stays exactly 80.5.
            val bdRate = BigDecimal(rateValue.toString())

            // A missing rate falls back to 0.0, whose text is "0.0", so this comparison skips the
            // message instead of dividing by zero.
            if (bdRate != BigDecimal(0.0.toString())) {
                val anotherCurrency = if (selectedCurrency?.code == dstAccount?.currencyCode) {
                    AppHelper.formatDecimal(
                        BigDecimal((amount ?: 0.0).toString()).divide(bdRate, MathContext.DECIMAL128),
                        dstAccount?.currency, 30,
                    )
                } else {
                    AppHelper.formatDecimal(
                        BigDecimal((amount ?: 0.0).toString()).multiply(bdRate),
                        Currency(), 30,
                    )
                }
                // Label for the number of currency units the quoted rate applies to.
                val rate = AppHelper.formatWithCodes(
                    divider,
                    selectedCurrency?.code,
                    selectedCurrency?.symbol, 0, 4,
                )
                viewState?.showMessage(
                    "$anotherCurrency, $rate = " +
                            AppHelper.formatDecimal(
                                bdRate.multiply(BigDecimal(divider.toString())),
                                Currency(), 30,
                            ),
                    false,
                )
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The toggle is switched on only when no amount was passed in the arguments.
        paymentForms.onToggleChanged(args.args.amount == null)
        trackPaymentEvent(context.getString(R.string.payment_type_fast))
    }

    /**
     * Exchanges send the amount and rate as strings, using the tiered rate for the amount, or the
     * latest general rate when the amount is null; plain transfers go through the payment
     * interactor.
     */
    override suspend fun requestCommission(amount: Double?): Result<Commission> =
        if (isExchange) {
            rateRepository.createTransfer(
                amount = amount?.toString(),
                currencyCode = selectedAccount?.currencyCode,
                dstUserAccount = dstAccount?.accNumber,
                exchangeRate = amount?.let { amount ->
                    getRateForAmount(amount)?.toString()
                } ?: getRateValue().toString(),
                srcUserAccount = selectedAccount?.accNumber,
            )
        } else {
            paymentRepository.createPayments(
                amount = amount,
                currencyCode = selectedAccount?.currencyCode,
                srcUserAccount = selectedAccount?.accNumber,
                dstUserAccount = dstAccount?.accNumber,
            )
        }

    override fun validateAccount(): Boolean {
        // Stays null, and so yields false, when either account or its id is missing; no
        // restriction message is shown then.
        var valid: Boolean? = null
        selectedAccount?.id?.let { srcId ->
            dstAccount?.id?.let { dstId ->
                val allowed = accountComparator.isAccountAllowed(srcId, dstId)
                val validSource = super.validateAccount()
                // The destination is only checked when the base class accepts the source.
                val validDestination = validSource && BasePaymentPresenter.isAccountUsable(dstAccount)

                when {
                    // A usable pair refreshes the conversion text; an allowed pair with an
                    // unusable account shows the not-allowed message, and a disallowed pair shows
                    // the same-account message.
                    allowed && validDestination -> updateRateText(amount)
                    allowed -> viewState.showRestrictions(
                        Error.Restrictions(
                            message = context.getString(R.string.error_not_allowed_account),
                        ),
                    )

                    else -> {
                        viewState.showRestrictions(
                            Error.Restrictions(
                                message = context.getString(R.string.error_same_account),
                            ),
                        )
                    }
                }

                valid = allowed && validDestination
            }
        }

        return valid ?: false
    }

    override val repeatOperation get() =
        RepeatOperation(amount = args.args.amount)

    override val paymentFormType: PaymentForms.Type get() =
        PaymentForms.Type.BETWEEN_ACCOUNTS

    /**
     * In exchange mode, the view shows the currency and exchange mode; without loaded rates it
     * seeds the amount from the arguments and fetches rates, otherwise it redraws and subscribes.
     */
    override fun startFormObserver() {
        if (isExchange) {
            viewState.setTitle(R.string.payments_exchange_title)
            viewState.showSelectedItem(
                item = Currency(
                    selectedCurrency?.code,
                    selectedCurrency?.symbol,
                    selectedCurrency?.name,
                ),
            )
            viewState.setReplenishmentMode(ReplenishmentView.Mode.EXCHANGE)
            if (selectedCurrency?.rates == null) {
                amount = args.args.amount ?: 0.0
                fetchRates()
            } else {
                updateRateText(amount)
                collectRates()
            }
        }

        scope.launch {
            // Reads one snapshot of the form; a form of any other type leaves the accounts unset.
            val form = paymentFormsUseCase.flowFor(PaymentForms.Type.BETWEEN_ACCOUNTS).first()
            (form as? PaymentForms.BetweenAccountsForm)?.let { betweenForm ->
                val initSrcAccountId = args.args.srcAccount?.let { srcAccountNumber ->
                    accountRepository.getAccounts().first()?.find { it.accNumber == srcAccountNumber }?.id
                } ?: betweenForm.recommendedSrcAccount.accountId
                // Account numbers from the arguments are resolved to ids from the current account
                // list; if absent or unmatched, the form's recommended ids are used.
                val initDstAccountId = args.args.dstAccount?.let { dstAccountNumber ->
                    accountRepository.getAccounts().first()?.find { it.accNumber == dstAccountNumber }?.id
                } ?: betweenForm.recommendedDstAccount.accountId
                // The first values are set before the collectors start, so both accounts exist as
                // soon as the collectors run.
                selectedAccount = accountRepository.observeAccount(initSrcAccountId).first()
                dstAccount = accountRepository.observeAccount(initDstAccountId).first()

                srcAccountJob?.cancel()
                srcAccountJob = scope.launch {
                    collectSrcAccount(this@BetweenAccountsPresenter, null)
                }
                dstAccountJob?.cancel()
                dstAccountJob = scope.launch {
                    collectDstAccount(this@BetweenAccountsPresenter, null)
                }
            }
        }
    }

    /**
     * RUB accounts never change the currency. Otherwise, in exchange mode a different account
     * currency replaces selectedCurrency with one that holds only the code, and fetchRates then
     * loads its rates.
     */
    fun applyAccountCurrency(account: BankAccount) {
        if (account.currencyCode != "RUB") {
            if (selectedCurrency?.code != account.currencyCode && isExchange) {
                selectedCurrency = Rate.Currency(code = account.currencyCode)
                fetchRates()
            }
        }
    }

    /**
     * Applies accounts saved under "ACCOUNT" and "DST_ACCOUNT", resolves conflicts, recomputes
     * exchange mode and title, and revalidates after 200 ms.
     */
    override fun restoreState(state: Bundle) {
        var accountNumberChanged = false
        if (state.containsKey("ACCOUNT")) {
            srcAccountJob?.cancel()
            val currentId = selectedAccount?.accNumber
            // API 33 and above use the typed getParcelable; older versions cast the untyped result
            // and get null on a type mismatch.
            selectedAccount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state.getParcelable("ACCOUNT", BankAccount::class.java)
            } else {
                @Suppress("DEPRECATION")
                state.getParcelable<Parcelable>("ACCOUNT") as? BankAccount
            }
            accountNumberChanged = currentId != selectedAccount?.accNumber

            // The same account cannot be on both sides, so the destination is cleared and its
            // collector restarted to choose another.
            if (selectedAccount?.accNumber == dstAccount?.accNumber) {
                dstAccount = null
                dstAccountJob?.cancel()
                dstAccountJob = scope.launch {
                    collectDstAccount(this@BetweenAccountsPresenter, null)
                }
            }
            srcAccountJob?.cancel()
            srcAccountJob = scope.launch {
                collectSrcAccount(this@BetweenAccountsPresenter, null)
            }
        }
        if (state.containsKey("DST_ACCOUNT")) {
            dstAccountJob?.cancel()
            val currentId = dstAccount?.accNumber
            dstAccount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state.getParcelable("DST_ACCOUNT", BankAccount::class.java)
            } else {
                @Suppress("DEPRECATION")
                state.getParcelable<Parcelable>("DST_ACCOUNT") as? BankAccount
            }
            // Either side changing its account number counts as a change.
            accountNumberChanged = accountNumberChanged or (currentId != dstAccount?.accNumber)

            // A restored destination equal to the source clears the source instead.
            if (selectedAccount?.accNumber == dstAccount?.accNumber) {
                selectedAccount = null
                srcAccountJob?.cancel()
                srcAccountJob = scope.launch {
                    collectSrcAccount(this@BetweenAccountsPresenter, null)
                }
            }
            dstAccountJob?.cancel()
            dstAccountJob = scope.launch {
                collectDstAccount(this@BetweenAccountsPresenter, null)
            }
        }

        // Replaces any exchange mode from the arguments; only the account types now decide it.
        isExchange = selectedAccount?.accType == AccountType.ADDITIONAL ||
            dstAccount?.accType == AccountType.ADDITIONAL

        // onSwapDone is reported only when a number changed and both accounts are set.
        if (accountNumberChanged && selectedAccount != null && dstAccount != null) {
            viewState.onSwapDone()
        }

        if (isExchange) {
            viewState.setTitle(R.string.payments_exchange_title)
            viewState.setReplenishmentMode(ReplenishmentView.Mode.EXCHANGE)
        } else {
            viewState.setTitle(R.string.payments_fast_title)
            viewState.setReplenishmentMode(ReplenishmentView.Mode.PAYMENT)
        }

        presenterScope.launch {
            // Validation waits briefly after the collectors are relaunched.
            delay(200)
            validateAccount()
        }
    }

    /**
     * The amount confirmed on the replenishment view: an exchange goes at the current rate, any
     * other transfer between the two accounts.
     */
    fun replenish(amount: Double) {
        presenterScope.launch {
            // Runs in presenterScope, so the exchange or send is tied to the presenter's lifetime.
            if (isExchange) onExchange(amount) else SendBetweenAccountsCoroutine(this@BetweenAccountsPresenter, amount).run()
        }
    }

    /**
     * Sends the same parameters as the process event plus the error reason, at any time and as
     * often as it is called.
     */
    fun sendExchangeError(reason: ExchangeErrorReason) {
        val currency = selectedCurrency
        val event = AnalyticsEvent.Exchange.ProcessError("Services.exchange.process.error")
        event.params = mapOf(
            "currency" to currency?.code?.lowercase(Locale.ROOT),
            "scenario" to ExchangeScenarioHolder.scenario?.value,
            "reason" to reason.value,
            "stock_available" to currency?.selected.toString().uppercase(Locale.ROOT),
            "from" to selectedAccount?.currencyCode?.lowercase(Locale.ROOT),
            "to" to dstAccount?.currencyCode?.lowercase(Locale.ROOT),
        )
        analytics.sender.track(event)
    }
}
