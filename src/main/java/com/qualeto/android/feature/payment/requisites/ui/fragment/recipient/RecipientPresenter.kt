/*
 * Presenter for the payment recipient step: it mirrors the receiver from the shared payment state
 * into the form and checks the counterparty by INN. onFirstViewAttach starts collecting
 * stateProvider, fills the fields and starts verifyCounterparty when the state asks for
 * verification. verifyCounterparty loads the check result in a cancellable job, turns it into a
 * checking state for the view and writes an isChanged flag back through setReceiver. The receiver,
 * isReadyToVerify and job fields are shared across these paths, and checkValidity runs again
 * whenever isReadyToVerify changes.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient

import app.payment.toRequest
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.R
import app.util.AppUtils
import com.qualeto.android.domain.entity.receiver.ResultCode
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView
import app.factory.ScreenFactory
import app.payment.flow.BudgetStateProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import app.payment.PaymentData
import app.crypto.result.Result
import app.payment.usecase.CurrentAccountProvider
import app.payment.usecase.DocumentLoader
import app.payment.usecase.StateProvider
import app.payment.usecase.ValidationErrorFinder

class RecipientPresenter(
    val stateProvider: StateProvider,
) : BaseMvpPresenter<RecipientView>() {

    /**
     * The running counterparty check; it is cancelled before a new one starts, so only the latest
     * INN's result reaches the view.
     */
    var job: Job? = null
    /**
     * The last receiver this presenter saw or wrote; the collector compares against it to skip
     * emissions it has already handled.
     */
    var receiver: PaymentData.Receiver? = null
    /**
     * With either flag false, a non-empty INN or KPP keeps the form from being ready to save.
     */
    var isInnEdited = false
    var isKppEdited = false
    val currentAccountProvider: CurrentAccountProvider by inject()
    val validationErrorFinder: ValidationErrorFinder by inject()
    private val documentLoader: DocumentLoader by inject()
    private val budgetStateProvider: BudgetStateProvider by inject()
    val screenFactory: ScreenFactory by inject()
    /**
     * False only while a check is running; every result branch of verifyCounterparty sets it back
     * to true.
     */
    var isReadyToVerify = true
    fun checkValidity(): Boolean {
        // For example, an empty INN passes, while an INN of "1234567890" passes only when it was
        // edited and no check is running.
        val isInnReadyForSave: Boolean = receiver?.inn.isNullOrEmpty() || (isInnEdited && isReadyToVerify)
        val isKppReadyForSave: Boolean = receiver?.kpp.isNullOrEmpty() || isKppEdited
        val isReadyForSave = isInnReadyForSave && isKppReadyForSave
        // The result is returned at once, while the bank step's state runs in the presenter scope.
        scope.launch {
            validateCoroutine(isReadyForSave)
        }
        return isReadyForSave
    }

    fun verifyInnIfReady() {
        receiver?.inn?.let {
            // Only 10- and 12-character INNs are checked; an 11-character value starts no request.
            if(it.length == 10 || it.length == 12) verifyCounterparty(it)
        }
    }
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showCheckingState(CounterPartyCheckingView.CheckingState.DEFAULT, false)
        viewState.setBankNames(listOf(R.string.alert_update_bank_info_title, R.string.alert_update_bank_info_message))
        viewState.setAccountPlaceholder(R.string.header_account_to)
        scope.launch {
            stateProvider()
                .collect {
                    // Emissions of an equal receiver are skipped, including the ones setReceiver
                    // and the name cut write back, so those writes do not start another check.
                    if(receiver == it.receiver) return@collect
                    receiver = it.receiver
                    val isUserEntereddData = it.receiver.isCounterpartyVerificationRequired
                    // Runs on the main context because the check updates the view before it
                    // launches its job.
                    if(isUserEntereddData) AppUtils.withMainContext { verifyInnIfReady() }
                    it.receiver.name?.let {
                        // Names longer than 160 characters are cut in the shared state
                        if(it.length > 160) {
                            viewState.attachToolbarLayoutListener()
                            // The local receiver is set before the shared value, so the emission
                            // of the cut copy matches at the equality check and is skipped.
                            stateProvider.invoke().let { provider ->
                                val newReceiver = provider.value.receiver.copy(
                                    name = provider.value.receiver.name?.substring(0, 160),
                                )
                                receiver = newReceiver
                                provider.value = provider.value.copy(receiver = newReceiver)
                            }
                        }
                    }
                    // receiver was assigned above, so the cut name is shown when the name was cut.
                    val shown = receiver ?: it.receiver
                    AppUtils.withMainContext { viewState.fillFields(shown.name, shown.inn, shown.kpp) }
                }
        }
    }

    fun verifyCounterparty(inn: String) {
        viewState.setLoading(false)
        viewState.showCheckingState(CounterPartyCheckingView.CheckingState.CHECKING, false)
        // Blocks saving while the check runs; the next call closes the bank step until it ends.
        isReadyToVerify = false
        checkValidity()
        job?.cancel()
        // Each branch restores isReadyToVerify before calling checkValidity, so the last validity
        // check sees the finished state.
        job = scope.launch {
            when (val result = documentLoader.loadDocument(inn)) {
                is Result.Success -> {
                    // The success data unpacks into the result code and an owner flag, which is
                    // passed to the view.
                    val (resultCode, isOwner) = result.data
                    isReadyToVerify = true
                    val trustState = when (resultCode) {
                        ResultCode.SUCCESS -> CounterPartyCheckingView.CheckingState.RESULT_TRUST
                        ResultCode.SUSPICIOUS_RECEIVER -> CounterPartyCheckingView.CheckingState.RESULT_WARNING
                        ResultCode.UNKNOWN_RECEIVER -> CounterPartyCheckingView.CheckingState.RESULT_UNKNOWN
                    }
                    // A check that ended with a verdict stores the receiver with isChanged set to
                    // false.
                    setReceiver(isChanged = false)
                    AppUtils.withMainContext { viewState.showCheckingState(trustState, isOwner) }
                    checkValidity()
                }
                is Result.Failure -> {
                    val error = result.error
                    // An error added to its own list counts as handled here
                    if (error is Error.BadReceiverError) {
                        error.errors.add(error)
                        isReadyToVerify = true
                        setReceiver(isChanged = false)
                        AppUtils.withMainContext {
                            viewState.showCheckingState(CounterPartyCheckingView.CheckingState.RESULT_DISTRUST, error.shouldWorry == true)
                        }
                    }
                    // A validation error resets the badge to DEFAULT and shows a dialog with the
                    // title and message carried by the error.
                    if (error is Error.ValidationError) {
                        error.errors.add(error)
                        isReadyToVerify = true
                        AppUtils.withMainContext {
                            setReceiver(isChanged = false)
                            viewState.showCheckingState(CounterPartyCheckingView.CheckingState.DEFAULT, false)
                            viewState.showInfoDialog(positiveButtonText = 2132019461, title = error.title, messageText = error.message)
                        }
                    }
                    // Any error not marked by the two branches above is treated as unhandled:
                    // isChanged becomes true, the generic server error handling runs and the badge
                    // shows RESULT_UNKNOWN.
                    if (!error.errors.contains(error)) {
                        isReadyToVerify = true
                        setReceiver(isChanged = true)
                        handleServerError(result, null)
                        AppUtils.withMainContext {
                            viewState.setLoading(true)
                            viewState.showCheckingState(CounterPartyCheckingView.CheckingState.RESULT_UNKNOWN, false)
                        }
                    }
                    checkValidity()
                }
                else -> {
                    // Result values other than Success and Failure take the same path as an
                    // unhandled failure.
                    isReadyToVerify = true
                    setReceiver(isChanged = true)
                    handleServerError(result, null)
                    AppUtils.withMainContext {
                        viewState.setLoading(true)
                        viewState.showCheckingState(CounterPartyCheckingView.CheckingState.RESULT_UNKNOWN, false)
                    }
                    checkValidity()
                }
            }
        }
    }

    /**
     * The user agreed to pay a treasury account as a budget payment: the form moves to the budget
     * payment, with the partner type the server named (by enum name; OTHER when it named none or an
     * unknown one), and that screen opens.
     */
    fun onTreasuryAccountConfirmed(account: Error.TreasuryAccount) {
        val partnerType = account.partnerType
        val type = if (partnerType != null) {
            PartnerType.values().firstOrNull { it.name == partnerType.name } ?: PartnerType.OTHER
        } else {
            PartnerType.OTHER
        }
        // The budget state gets a request built from the current form with the mapped type before
        // the budget payment screen opens.
        budgetStateProvider().value = stateProvider().value.toRequest(type)
        viewState.showScreen(2131363374, true, false, screenFactory.createPaymentScreen(type))
    }

    /**
     * Copies the shared receiver with the given isChanged flag and stores it both locally and in
     * the shared state. The local field is set first, so the collector skips the emission this
     * write causes.
     */
    private fun setReceiver(isChanged: Boolean) {
        val provider = stateProvider()
        val newReceiver = provider.value.receiver.copy(
            isChanged = isChanged,
        )
        receiver = newReceiver
        provider.value = provider.value.copy(receiver = newReceiver)
    }
}
