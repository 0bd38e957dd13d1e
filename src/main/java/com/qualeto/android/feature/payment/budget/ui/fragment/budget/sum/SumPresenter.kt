package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum

import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.feature.payment.budget.R
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.payment.flow.BudgetStateProvider
import app.payment.flow.ItemHandler
import app.payment.flow.ValidationChecker
import android.os.Bundle
import app.payments.flow.RecommendedSrcAccountUseCase
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import org.koin.core.component.inject
import app.payment.model.PaymentData
import app.crypto.result.Result

/**
 * Presenter for the amount and purpose page. It shares the PaymentData state held by stateProvider
 * and looks up this page's validation errors under group index 4.
 */
class SumPresenter(
    val accountRepository: BankAccountRepository,
    val stateProvider: BudgetStateProvider,
    val validateUseCase: ItemHandler,
    val errorMapper: ValidationChecker,
) : BaseMvpPresenter<SumView>() {

    /**
     * Cancelled and replaced on first attach, so only one source-account collection runs at a
     * time.
     */
    var loadJob: Job? = null
    var lastAmountState: PaymentData.Sum? = null
    val recommendedSrcAccountUseCase: RecommendedSrcAccountUseCase by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        /**
         * Здесь запускается сбор данных счета списания
         */
        loadJob?.cancel()
        // Each recommended source account that is emitted goes straight to the view. The
        // collection lasts until the job or scope ends.
        loadJob = scope.launch {
            // The source account comes from the state, else the recommended one (collectSrcAccount).
            collectSrcAccount()
        }

        // This job is separate from loadJob, so cancelling the account collection does not stop
        // the state collection. It runs on the main thread, where the fields' watchers set lastAmountState.
        scope.launch(Dispatchers.Main) {
            stateProvider()
                .collect(StateCollector(presenter = this@SumPresenter))
        }
    }

    /**
     * Validation runs only when the state reports changes. Otherwise the last error stored for
     * group 4 is shown again without a new call.
     */
    fun onPageSelected() {
        val state = stateProvider()
        if (state.value.hasChanges()) {

            presenterScope.launch {
                viewState.setButtonsEnabled(true)
                val validationResult = validateUseCase.handle()
                when (validationResult) {
                    is Result.Success<*> -> {
                        viewState.setLoading(false)
                        // Only errors for group 4 are picked out of the response. checkFormValid
                        // then sets the submit state from local rules.
                        errorMapper(4, (validationResult.data as ValidationData).errors)?.let { error ->
                            showError(error)
                        }

                        checkFormValid()
                    }

                    else -> {
                        // Any result other than Success also turns submit off.
                        handleServerError(validationResult as Result<*>)
                        viewState.setLoading(true)
                        setSubmitEnabled(enabled = false)
                    }
                }
            }
        } else {
            viewState.setButtonsEnabled(false)
            errorMapper.fromIndex(4)?.let(::showError)
        }
    }

    /** The account picked on the selection screen becomes the payment's source account. */
    fun onAccountSelected(data: Bundle) {
        @Suppress("DEPRECATION")
        val account = data.getParcelable<BankAccount>("ACCOUNT") ?: return
        stateProvider().value = stateProvider().value.let {
            it.copy(sum = it.sum.copy(accountId = account.id, accountNumber = account.accNumber))
        }
        // The page follows the account picked from now on (the collection started on first attach
        // kept showing the one it had resolved).
        loadJob?.cancel()
        loadJob = scope.launch { collectSrcAccount() }
    }

    fun setSubmitEnabled(enabled: Boolean) {
        val state = stateProvider()
        // The whole PaymentData value is replaced; only sending.isEnabled differs from before.
        state.value = state.value.copy(
            sending = state.value.sending.copy(
                isEnabled = enabled
            )
        )
    }

    fun showError(error: ValidationError) {
        // Errors with groupIndex 4 or above are dropped without a dialog. The dialog action
        // switches to the page with that index.
        if (error.groupIndex < 4) {
            viewState.showInfoDialog(
                titleRes = R.string.error_card_title,
                messageText = error.message,
                positiveButtonAction = { viewState.showMessage(error.groupIndex) },
            )
        }
    }

    /**
     * The form is valid when the amount is above zero and the purpose is empty, "0" or at most 210
     * characters. A null amount counts as 0.0. For example, 150.0 with a 211-character purpose is
     * invalid, and a null amount is always invalid. The result is also written to the submit
     * state.
     */
    fun checkFormValid(): Boolean {
        val sum = stateProvider().value.sum
        // 210 — максимальная длина назначения платежа
        val isFormValid = (sum.amount ?: 0.0) > 0.0 && sum.purpose.orEmpty().let {
            it.isNullOrEmpty() || it == "0" || it.length <= 210
        }

        setSubmitEnabled(isFormValid)

        return isFormValid
    }
}
