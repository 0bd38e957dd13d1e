/*
 * Shows an incoming pull request on a screen, fetches the commission quote for it, and lets the
 * user accept or refuse it. On first attach the request comes from the arguments or, failing that,
 * from the event stream matched by payment id. Both paths set pullRequest and then call
 * loadCommission. That method maps each result or error to a view call and then calls
 * checkBalance. checkBalance waits for the account load started in parallel and compares its saldo
 * with the amount and fee.
 */
package com.qualeto.android.presentation.presenter.card_payment.me2me

import bank.repository.BankAccountRepository
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.view.card_payment.me2me.CardMe2MeView
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import pellelia.OnPaymentCoroutine
import fps.payment.request.PelleLiaOnRequestFragmentArgs
import app.crypto.result.Result
import app.sbp.facade.SbpMe2MeFacade
import timber.log.Timber

@InjectViewState
class PelleLiaOnRequestPresenter(
    private val arguments: PelleLiaOnRequestFragmentArgs,
    private val eventRepository: EventsInteractor,
    val commissionUseCase: SbpMe2MeFacade,
    val settings: BankAccountRepository,
) : BaseMvpPresenter<CardMe2MeView>() {
    private val uiScope: CoroutineScope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CoroutineScope(
            Dispatchers.Main +
                CoroutineExceptionHandler { _, e -> Timber.e(e) } +
                SupervisorJob(),
        )
    }

    /**
     * Null until the account job finishes; checkBalance treats a null account or saldo as a
     * balance of 0.0.
     */
    var bankAccount: BankAccount? = null
    var pullRequest: Event.Me2MePullRequest? = null
    var commissionJob: Job? = null
    /**
     * Set only when the commission succeeds within the min and max bounds; in every other case it
     * keeps its earlier value, which is 0.0 at first.
     */
    var feeAmount: Double = 0.0
    /**
     * Holds the commissionToken of the last successful quote and is left unchanged on failure.
     */
    var requestId: String? = null
    private var accountJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // This runs apart from the commission load, so checkBalance waits for it to finish.
        accountJob = presenterScope.launch { bankAccount = settings.getRkoAccount() }
        // The loading indicator is hidden in loadCommission, after the quote returns, whatever
        // kind of result it is.
        viewState?.showLoadingIndicator()
        val request = arguments.request
        if (request != null) {
            viewState?.showPullRequest(request)
            pullRequest = request
            loadCommission()
        } else {
            // Wait for the pull request with the given id to appear among the events
            commissionJob =
                presenterScope.launch {
                    // The collection is never cancelled here, so each later emission that still
                    // holds the matching event shows it again and starts another commission load.
                    eventRepository.eventsState.collect {
                        val found = it.filterIsInstance<Event.Me2MePullRequest>().find { event ->
                            event.details?.paymentId == arguments.id
                        }
                        found?.let {
                            // The view and presenter fields are changed on the main context, since
                            // collection may run elsewhere.
                            AppUtils.withMainContext {
                                viewState?.showPullRequest(found)
                                pullRequest = found
                                loadCommission()
                            }
                        }
                    }
                }
        }
    }

    fun loadCommission() {
        viewState?.showContactPicker()
        presenterScope.launch {
            // Every field comes from the pull request and may be null; the facade receives the
            // nulls as they are.
            val result = commissionUseCase.commission(
                amount = pullRequest?.details?.amount,
                bankId = pullRequest?.details?.recipient?.bankId,
                currency = pullRequest?.details?.currency,
                receiverPhoneNumber = pullRequest?.details?.recipient?.phoneNumber,
            )
            // This runs before the result is examined, so the indicator is gone even on failure.
            AppUtils.withMainContext {
                viewState?.onCommissionLoaded()
                viewState?.hideLoading()
            }
            when (result) {
                is Result.Success -> {
                    val data = result.data
                    requestId = result.data.commissionToken
                    // A null amount or minAmount counts as 0.0. For example, an amount of 50 with
                    // a minAmount of 100 shows 100 and stops here without a balance check.
                    if ((pullRequest?.details?.amount ?: 0.0) < (data.minAmount ?: 0.0)) {
                        AppUtils.withMainContext {
                            viewState?.showTransferAmount(data.minAmount, data.currency)
                            viewState?.showCommissionInfo()
                        }
                    } else {
                        // A null maxAmount also counts as 0.0, so any positive amount takes this
                        // branch when the quote gives no maximum.
                        if ((pullRequest?.details?.amount ?: 0.0) > (data.maxAmount ?: 0.0)) { // предел перевода
                            AppUtils.withMainContext {
                                viewState?.showFee(data.maxAmount, data.currency)
                                viewState?.showCommissionInfo()
                            }
                        } else {
                            // feeAmount is set on the main context before checkBalance runs, so
                            // the check adds the new fee.
                            AppUtils.withMainContext {
                                feeAmount = data.commission ?: 0.0
                                viewState?.showLimit(feeAmount, data.currency)
                                checkBalance()
                            }
                        }
                    }
                }

                is Result.Failure -> {
                    val error = result.error

                    // Every named error shows its own hint, and each of them, as well as the
                    // generic case, still runs the balance check.
                    when (error) {
                        is Error.Restrictions -> {
                            if (!error.message.isNullOrBlank()) {
                                AppUtils.withMainContext {
                                    viewState?.showRecipientLabel(error.message)
                                    viewState?.showCommissionInfo()
                                }
                            } else {
                                // A missing or zero commission shows the allowed amount; a
                                // non-zero one shows that commission value.
                                if ((error.commission?.amount?.value ?: 0.0) == 0.0) {
                                    AppUtils.withMainContext {
                                        viewState.showAmountHint(error.allowedAmount, error.currency)
                                        viewState?.showCommissionInfo()
                                    }
                                } else {
                                    AppUtils.withMainContext {
                                        viewState.showBalanceChange(error.commission?.amount?.value, error.currency)
                                    }
                                }
                            }
                            checkBalance()
                        }

                        is Error.MonthlyLimitExceeded -> {
                            AppUtils.withMainContext {
                                viewState?.showAmountRange(error.allowedMonthlyLimit, error.monthlyLimit, error.currency)
                                viewState?.showCommissionInfo()
                            }
                            checkBalance()
                        }

                        is Error.InsufficientFunds -> {
                            AppUtils.withMainContext {
                                viewState.showSuccessMessage()
                                viewState?.showCommissionInfo()
                            }
                            checkBalance()
                        }

                        else -> {
                            // handleError runs outside the main context; only enabling the submit
                            // button is switched to it.
                            handleError(result)
                            AppUtils.withMainContext { viewState.enableSubmit() }
                            checkBalance()
                        }
                    }
                }

                else -> {
                    // A result that is neither Success nor Failure gets no balance check.
                    handleError(result)
                    AppUtils.withMainContext { viewState?.enableSubmit() }
                }
            }
        }
    }

    /** The pay button asks the user to confirm the requested amount first. */
    fun performTransfer() {
        viewState?.showConfirmation(pullRequest?.details?.amount, pullRequest?.details?.currency)
    }

    /**
     * The user confirmed: the pull request is accepted. The flag that lets this bank pull without
     * asking again stays off, as this screen offers no switch for it.
     */
    fun payConfirmation() {
        // The coroutine receives the presenter itself together with the flag.
        presenterScope.launch { OnPaymentCoroutine(this@PelleLiaOnRequestPresenter, false).run() }
    }

    /** Accepting the exchange rate goes on with the payment as confirmed. */
    fun onExchangeRateConfirmed() = payConfirmation()

    /** The second button refuses the pull request; the screen closes once the bank has it. */
    fun onOutOfLayoutClick() {
        presenterScope.launch {
            val details = pullRequest?.details
            // Before a request is set, both ids are null and are passed on as they are.
            val result = commissionUseCase.loadAccount(details?.paymentId, details?.eventId)
            AppUtils.withMainContext { if (result is Result.Success) viewState?.onCanceled() else viewState?.onCancelFailed() }
        }
    }

    // Warns when the balance covers neither the amount nor the amount with the fee
    suspend fun checkBalance(): Boolean {
        // Without a request amount there is nothing to compare, so the check passes and does not
        // wait for the account.
        val pullRequestAmount = pullRequest?.details?.amount ?: return true
        accountJob?.join()

        // For example, an amount of 1000 against a saldo of 900 shows the 900 balance. The
        // currency is fixed to RUB here and is not taken from the request.
        return if (pullRequestAmount > (bankAccount?.saldo ?: 0.0)) {
            AppUtils.withMainContext {
                viewState?.validateCompletion(
                    balance = bankAccount?.saldo ?: 0.0,
                    currency = "RUB",
                )
            }
            false
        } else if (pullRequestAmount + feeAmount > (bankAccount?.saldo ?: 0.0)) {
            AppUtils.withMainContext { viewState?.validateShowAmount() }
            false
        } else {
            true
        }
    }
}
