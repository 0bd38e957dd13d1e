package com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk

import app.payment.flow.BudgetItemSource
import app.payment.flow.BudgetStateProvider
import app.payment.flow.ItemHandler
import app.payment.flow.ValidationChecker
import app.payment.model.PaymentData
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.feature.payment.budget.R
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UfkPresenter(
    val repository: ItemHandler,
    val dataSource: BudgetItemSource,
    val flowProvider: BudgetStateProvider,
    val errorSource: ValidationChecker,
) : BaseMvpPresenter<UfkView>() {

    var previousFilter: PaymentData.Treasury? = null
    var job: Job? = null
    var lastAccountId: String? = null

    fun refresh(
        nextEnabled: Boolean? = null,
        backEnabled: Boolean = false
    ) {
        // Each call starts its own coroutine, so overlapping calls are not ordered.
        scope.launch {
            setNextEnabled(nextEnabled, backEnabled)
        }
    }

    /** Why the screen refreshes: a changed account turns Next off, a complete one turns it on. */
    enum class RefreshReason(val nextEnabled: Boolean) { ACCOUNT_CHANGED(false), BUTTON_CLICK(true) }

    fun refresh(reason: RefreshReason) = refresh(reason.nextEnabled)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setCurrentPage(R.string.str_budget)
        // The state flow is collected for the whole lifetime of the presenter scope, on the main thread,
        // where the account field's watcher writes previousFilter before the state.
        scope.launch(Dispatchers.Main) {
            flowProvider()
                .collect(UfkStateCollector(this@UfkPresenter))
        }
    }

    fun showValidationError(error: ValidationError) {
        // Only errors with a group index below 1 open a dialog. Other errors are ignored here.
        if (error.groupIndex < 1)
            viewState.showInfoDialog(
                titleRes = R.string.str_error_template,
                messageText = error.message,
            )
    }

    /**
     * Shows the treasury requisites of the state and mirrors its flags: the error line follows
     * isErrorState and Next follows isEnabled (the flag setNextEnabled writes).
     */
    fun applyTreasuryViewState(value: PaymentData) {
        viewState.showTreasuryInfo(
            value.treasury.dstAccount,
            value.treasury.dstBankName,
            value.treasury.dstBic,
            value.treasury.dstBankCs
        )
        viewState.setErrorVisible(value.treasury.isErrorState)
        viewState.setNextEnabled(value.treasury.isEnabled)
    }
}
