/*
 * Drives the counterparty-check screen and maps the check's outcome onto a checking state shown by
 * the view. It holds the INN, KPP and company name, taken from the navigation arguments or from a
 * search pick. onFirstViewAttach seeds these fields and runs the first check. onCheck launches the
 * request in the presenter scope and switches to the main context for each view update. showState
 * turns a state into view calls and records it in checkingState, which onNextClicked and
 * changeClicked read to choose between checking, resetting and going to the invoice.
 */
package com.qualeto.android.feature.counterparty.check

import analytics.payments.PaymentsAnalyticsEvents
import app.util.AppUtils
import com.qualeto.android.domain.entity.receiver.ResultCode
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView
import app.factory.ScreenFactory
import app.gateway.RequestHandler
import app.invoicing.InvoiceStateProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.payments.flow.RecommendedSrcAccountUseCase
import app.crypto.result.Result
import app.payment.usecase.StateProvider

class CheckCounterpartyPresenter(
    private val args: CheckCounterpartyFragmentArgs,
    private val checkRepository: RequestHandler,
    val paymentStateProvider: StateProvider,
    val resultMapper: RecommendedSrcAccountUseCase,
    val router: InvoiceStateProvider,
    val resourceProvider: ScreenFactory,
    private val messageProvider: PaymentsAnalyticsEvents,
) : BaseMvpPresenter<CheckCounterpartyView>() {

    /**
     * Only a value of 10 or 12 characters is checked; any other length, null included, makes
     * onCheck do nothing.
     */
    var inn: String? = null
    var kpp: String? = null
    /**
     * This stays null until the first showState call, so that first call always passes its state
     * to the view.
     */
    var checkingState: CounterPartyCheckingView.CheckingState? = null
    var checkJob: Job? = null

    /**
     * This is set by disableSearchForInn and cleared by changeClicked. While it is set, the
     * DEFAULT state keeps the search hidden.
     */
    private var isLocked = false
    var companyName: String = ""

    fun onCheck() {
        // For example, a 10-character INN starts a check, while a 9-character INN or null skips it
        // and leaves the current state unchanged.
        if ((inn?.length == 12 || inn?.length == 10)) {
            showState(CounterPartyCheckingView.CheckingState.CHECKING, false)
            checkJob = scope.launch {
                when (val result = checkRepository.request(inn.orEmpty())) {
                    is Result.Success -> {
                        // data.first is the result code: SUCCESS shows trust, SUSPICIOUS_RECEIVER
                        // shows a warning, and any other code shows an unknown result. data.second
                        // is passed on as the shouldWorry flag.
                        val data = result.data
                        AppUtils.withMainContext {
                            val state = when (data.first) {
                                ResultCode.SUCCESS -> CounterPartyCheckingView.CheckingState.RESULT_TRUST
                                ResultCode.SUSPICIOUS_RECEIVER -> CounterPartyCheckingView.CheckingState.RESULT_WARNING
                                else -> CounterPartyCheckingView.CheckingState.RESULT_UNKNOWN
                            }
                            showState(state, data.second)
                        }
                    }
                    is Result.Failure -> {
                        val error = result.error
                        if (error is Error.BadReceiverError) {
                            // Adding the error to its own errors list marks it as handled, so the
                            // contains check below skips the common handler and the retry state.
                            error.errors.add(error)
                            AppUtils.withMainContext {
                                showState(
                                    CounterPartyCheckingView.CheckingState.RESULT_DISTRUST,
                                    error.shouldWorry ?: false
                                )
                            }
                        }
                        if (error is Error.ValidationError) {
                            error.errors.add(error)
                            AppUtils.withMainContext {
                                // The form goes back to DEFAULT so the INN can be edited, and the
                                // dialog shows the title and message carried by the error.
                                showState(CounterPartyCheckingView.CheckingState.DEFAULT, false)
                                viewState.showInfoDialog(
                                    positiveButtonText = 2132019461,
                                    title = error.title,
                                    messageText = error.message
                                )
                            }
                        }
                        // Errors not marked as handled above go to the common handler and the retry state
                        if (!error.errors.contains(error)) {
                            handleServerError(result, null)
                            AppUtils.withMainContext {
                                showState(CounterPartyCheckingView.CheckingState.ERROR_RETRY, false)
                            }
                        }
                    }
                    else -> {
                        handleServerError(result, null)
                        AppUtils.withMainContext {
                            showState(CounterPartyCheckingView.CheckingState.ERROR_RETRY, false)
                        }
                    }
                }
            }

        }
    }

    /**
     * The per-state view calls run on every call. Only a change from checkingState records the new
     * state and calls showCheckingState.
     */
    fun showState(state: CounterPartyCheckingView.CheckingState, shouldWorry: Boolean) {
        when (state) {
            CounterPartyCheckingView.CheckingState.DEFAULT -> {
                // Editing, the next button and search visibility are reset only when DEFAULT is
                // entered from another state, so repeated DEFAULT calls leave them alone.
                if (checkingState != state) {
                    viewState.setEditable(true)
                    viewState.setNextButtonEnabled(false)
                    viewState.setSearchVisible(isLocked.not())
                }
                // For example, progress shows for a 12-character INN and stays hidden for an
                // 11-character one.
                viewState.setProgressVisible(inn?.length == 12 || inn?.length == 10)
            }
            CounterPartyCheckingView.CheckingState.CHECKING -> {
                viewState.setSearchVisible(false)
                viewState.setNextButtonEnabled(false)
            }
            // Every result state locks the form: editing is off, search and progress are shown,
            // and the next button is disabled.
            CounterPartyCheckingView.CheckingState.RESULT_UNKNOWN,
            CounterPartyCheckingView.CheckingState.RESULT_DISTRUST,
            CounterPartyCheckingView.CheckingState.RESULT_TRUST,
            CounterPartyCheckingView.CheckingState.RESULT_WARNING -> {
                viewState.setNextButtonEnabled(false)
                viewState.setSearchVisible(true)
                viewState.setEditable(false)
                viewState.setProgressVisible(true)
            }
            // ERROR_RETRY enables the next button. Because checkingState is then not DEFAULT,
            // onNextClicked goes to the invoice instead of checking again.
            CounterPartyCheckingView.CheckingState.ERROR_RETRY -> {
                viewState.setSearchVisible(false)
                viewState.setNextButtonEnabled(true)
            }
        }
        if (checkingState != state) {
            checkingState = state
            // The view never receives ERROR_RETRY and shows RESULT_UNKNOWN instead. checkingState
            // still keeps ERROR_RETRY, so the buttons act on the real state.
            viewState.showCheckingState(if (state == CounterPartyCheckingView.CheckingState.ERROR_RETRY) CounterPartyCheckingView.CheckingState.RESULT_UNKNOWN else state, shouldWorry)
        }
    }

    /**
     * The button under the form: in the first state it checks the INN, after a check it opens the
     * invoice for this counterparty.
     */
    fun onNextClicked() {
        // Every state other than DEFAULT counts as after a check, including CHECKING and
        // ERROR_RETRY.
        if (checkingState != CounterPartyCheckingView.CheckingState.DEFAULT) {
            scope.launch { onInvoice() }
        } else {
            onCheck()
        }
    }

    /**
     * The primary button checks the INN in the first state; after a check it returns the form to
     * the first state, so the INN can be changed.
     */
    fun changeClicked() {
        if (checkingState == CounterPartyCheckingView.CheckingState.DEFAULT) {
            onCheck()
        } else {
            checkJob?.cancel()
            // isLocked is cleared before showState, so the DEFAULT branch makes the search visible
            // again.
            isLocked = false
            showState(CounterPartyCheckingView.CheckingState.DEFAULT, false)
        }
    }

    /** Opens the search by name, starting from the current company name. */
    fun showSearchClicked() {
        // companyName starts as the name from the arguments and is replaced by a name picked in
        // the search.
        viewState.showBottomSheet(ToSearchAction(companyName))
    }

    /** The quick search is the same search screen. */
    fun showQuickSearchClicked() = showSearchClicked()

    /**
     * A counterparty picked in the search: its INN and name replace the form's, the search is
     * locked and the check starts.
     */
    fun disableSearchForInn(inn: String?, name: String?) {
        // The INN is replaced even when it is null; in that case onCheck does nothing and the form
        // stays in DEFAULT.
        this.inn = inn
        companyName = name.orEmpty()
        isLocked = true
        viewState.showAlert(companyName, inn)
        // Coming from another state, DEFAULT hides the search here because isLocked is now true;
        // onCheck then moves to CHECKING.
        showState(CounterPartyCheckingView.CheckingState.DEFAULT, false)
        onCheck()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        companyName = args.name
        inn = args.inn
        kpp = args.kpp
        viewState.showAlert(args.name, args.inn)
        viewState.showErrorMessage(2130903041)
        // checkingState is still null here, so this DEFAULT call always reaches the view. The
        // check that follows is skipped unless the INN from the arguments has 10 or 12 characters.
        showState(CounterPartyCheckingView.CheckingState.DEFAULT, false)
        onCheck()
    }
}
