/*
 * Drives the sum step of a requisites payment. It keeps the shared PaymentData held in the
 * StateProvider's flow in step with the screen, and it decides whether the sending step may open.
 * On first attach it starts four jobs: one reloads server validation when the source account
 * number changes, one redraws the view when the sum part changes, one tracks the source account,
 * and one clears the input after a delay. User actions write a copied PaymentData back into the
 * flow and then call validateForm, which stores its verdict in sending.isEnabled through
 * setLoading.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sum

import app.payment.toRequest
import com.qualeto.android.domain.entity.payment.PartnerType
import bank.repository.BankAccountRepository
import android.content.Context
import app.payment.flow.BudgetStateProvider
import app.util.AppUtils
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.payment.PaymentData
import app.payment.usecase.CurrentAccountProvider
import app.payment.usecase.StateProvider
import app.payment.usecase.ValidationErrorFinder
import app.payments.flow.RecommendedSrcAccountUseCase
import app.crypto.result.Result
import app.factory.ScreenFactory
import app.ui.helpers.TextHelpers
import app.navigation2.AccountSelectionAction
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.domain.entity.selection.AccountSelectionType

class SumPresenter(
    val context: Context,
    val stateSupplier: StateProvider,
    private val validator: CurrentAccountProvider,
    val bankAccountRepository: BankAccountRepository,
    private val budgetStateProvider: BudgetStateProvider,
    private val errorMapper: ValidationErrorFinder,
    val recommendedSrcAccountUseCase: RecommendedSrcAccountUseCase,
    val screenFactory: ScreenFactory,
) : BaseMvpPresenter<SumView>() {

    /**
     * Redraws the view on the main thread only when the sum differs from inputState, so emissions
     * that change only other parts of PaymentData do not redraw the form.
     */
    private class StateCollector(private val presenter: SumPresenter): FlowCollector<PaymentData> {
        override suspend fun emit(value: PaymentData) {
            if (presenter.inputState != value.sum) {
                presenter.inputState = value.sum
                AppUtils.withMainContext {
                    ViewStateInitializer(value, presenter).initialize()
                }
            }
        }
    }

    /**
     * The last sum applied to the view, shared by StateCollector and setComment.
     */
    var inputState: PaymentData.Sum? = null
    private var collectJob: Job? = null
    private var validationJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            // Cancels any earlier collection first, so two validation collectors never run at
            // once.
            collectJob?.cancel()
            collectJob = scope.launch {
                // Validation runs once the source account is known and reloads only when it changes;
                // repeated emissions with the same account are dropped.
                stateSupplier()
                    .map { it.sum.accountNumber }
                    .filterNotNull()
                    .distinctUntilChanged()
                    .collectLatest {
                        // loadValidation returns right after launching its own job, so a newer
                        // account cancels the older request through validationJob rather than
                        // through collectLatest.
                        loadValidation()
                    }
            }
            launch {
                stateSupplier().collect(StateCollector(this@SumPresenter))
            }
            // On the main thread: the collector shows the account on the screen.
            presenterScope.launch { SrcAccountCollect(this@SumPresenter).collect() }
            launch {
                delay(500)
                AppUtils.withMainContext { viewState.clearInput() }
            }
        }
    }

    fun setComment(comment: String?) {
        // Blank comments are stored as null, and isChanged stays true once it is set; e.g. an old
        // purpose "Rent" and a new "  " give purpose null and isChanged true.
        val newComment = comment?.takeIf { it.isNotBlank() }
        val s = stateSupplier()
        val s2 = s.value.sum.copy(
            purpose = newComment,
            isChanged = s.value.sum.isChanged || s.value.sum.purpose != newComment,
        )
        // inputState is set before the flow is written, so StateCollector sees an equal sum and
        // does not redraw the form the user is typing in.
        inputState = s2
        s.value = s.value.copy(sum = s2)
        validateForm()
    }

    /**
     * With changes, the server is asked through loadCurrentAccount; without them, only the locally
     * found first error below 2 is shown. Either way, an earlier validation job is cancelled
     * first.
     */
    fun loadValidation() {
        val s = stateSupplier()
        val value = s.value
        validationJob?.cancel()
        if (value.hasChanges()) {
            validationJob = presenterScope.launch {
                viewState.setEnabled2(true)
                val response = validator.loadCurrentAccount()
                if (response is Result.Success2) {
                    val value1 = response.data
                    viewState.showProgress(false)
                    // The error found for group 2 goes to showValidationError, which shows it only
                    // when its shortGroupIndex is below 2.
                    val validationError = errorMapper.findFirstValidationError(2, value1.errors)
                    if (validationError != null) {
                        showValidationError(validationError)
                    }
                }
                if (response is Result.Failure) {
                    val error = response.error
                    val errors = error.errors
                    // A treasury account error is added to its own errors list, so the check below
                    // sees it as handled and handleServerError is not called for it; the dialog's
                    // positive button switches to a budget payment.
                    if (error is Error.TreasuryAccount) {
                        errors.add(error)
                        viewState.showMessage(1)
                        viewState.showInfoDialog(
                            titleRes = 2132017921,
                            messageRes = 2132017920,
                            positiveButtonText = 2132017919,
                            negativeButtonText = 2132017918,
                            positiveButtonAction = { openTreasuryAccount(error) }
                        )
                        setLoading(false)
                    }
                    // Any failure whose error is not in its own errors list gets the generic
                    // server error handling, and sending is disabled.
                    if (!errors.contains(error)) {
                        handleServerError(response, null)
                        viewState.showProgress(true)
                        setLoading(false)
                    }
                }
                // A result that is neither Success2 nor Failure is handled like an unhandled
                // failure.
                if (response !is Result.Success2) {
                    if (response !is Result.Failure) {
                        handleServerError(response, null)
                        viewState.showProgress(true)
                        setLoading(false)
                    }
                }
            }
            return
        }
        viewState.showProgress(false)
        val error = errorMapper.findFirstErrorBelow(2)
        if (error != null) {
            showValidationError(error)
        }
    }

    fun showValidationError(error: ValidationError) {
        if (error.shortGroupIndex < 2) {
            viewState.showInfoDialog(
                title = error.code,
                messageText = error.message
            )
        }
    }

    /**
     * The user agreed to pay the treasury account as a budget payment: the form moves to the budget
     * payment with the partner type the server named (OTHER when it named none or an unknown one),
     * and that screen opens.
     */
    fun openTreasuryAccount(account: Error.TreasuryAccount) {
        val partnerType = account.partnerType?.let { type ->
            PartnerType.values().firstOrNull { it.name == type.name } ?: PartnerType.OTHER
        } ?: PartnerType.OTHER
        // The budget state is written before showScreen, so it is already set when the budget
        // screen is shown.
        budgetStateProvider().value = stateSupplier().value.toRequest(partnerType)
        viewState.showScreen(2131363374, true, false, screenFactory.createPaymentScreen(partnerType))
    }

    /**
     * The form is valid when the amount is above 0, the purpose is non-blank and at most 210
     * characters, and an individual transfer has an income type code. A missing amount counts as
     * 0.0 and a missing purpose as empty, so both make the form invalid; e.g. an amount of 100.0
     * with a 211-character purpose fails. The verdict is also written into sending.isEnabled.
     */
    fun validateForm(): Boolean {
        val s = stateSupplier()
        val amount = s.value.sum.amount ?: 0.0
        val comment = s.value.sum.purpose ?: ""
        val isValid =
            amount > 0 && comment.isNotBlank() && comment.length <= 210 &&
                    (!s.value.sum.isIndividualTransfer() || s.value.sum.incomeTypeCode != null)
        setLoading(isValid)
        return isValid
    }

    /**
     * Replaces the whole PaymentData, putting the flag into sending.isEnabled: a valid sum opens
     * the sending step (PaymentStateCollector enables the steps by their isEnabled).
     */
    fun setLoading(loading: Boolean) {
        val s = stateSupplier()
        s.value = s.value.copy(
            sending = s.value.sending.copy(
                isEnabled = loading,
            )
        )
    }

    /** A row of the income type codes was picked: it becomes the payment's code. */
    fun onRequisiteClicked(code: ValidationData.Requisites.IncomeTypeCode) {
        val s = stateSupplier()
        // inputState is not updated here, so StateCollector sees a new sum and redraws the view
        // with the chosen code.
        s.value = s.value.copy(sum = s.value.sum.copy(incomeTypeCode = code, incomeTypeCodeKey = code.key, isChanged = true))
        validateForm()
    }

    /** The code field lists the codes the bank named for this payment. */
    fun onKeySelectionClicked() {
        // A null list of codes is shown as an empty list.
        viewState.showRequisites(stateSupplier().value.sum.incomeTypeCodes.orEmpty())
    }

    /** The payer's account opens the account selection; its pick comes back as "ACCOUNT_SELECTION". */
    fun onPayerClicked() {
        viewState.showScreen(0, false, true, AccountSelectionAction(PaymentForms.Type.REQUISITES, AccountSelectionType.FROM, "ACCOUNT_SELECTION", null))
    }

    /** The amount changed: the form is checked again. */
    fun onSumChanged() {
        validateForm()
    }

    /** Next on the sum step: a valid form goes on to the sending step (page 3). */
    fun onNextClicked() {
        // validateForm runs even when the form is invalid, so sending.isEnabled is updated on
        // every click.
        if (validateForm()) viewState.showMessage(3)
    }
}
