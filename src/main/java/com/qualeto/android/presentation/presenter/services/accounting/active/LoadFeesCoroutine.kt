/*
 * Loads the paged operations list for the current account and routes its empty-state and error
 * callbacks back to the presenter's view and error handling.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import app.crypto.result.Result
import com.qualeto.android.domain.entity.state.DataSourceState
import kotlinx.coroutines.launch
import app.util.AppUtils

internal suspend fun PaidPresenter.loadFees() {
    // Reads only the latest replayed value without collecting, so accountId is null if nothing has
    // been emitted yet.
    val accountId = accountingInteractor.getServiceDataFlow().replayCache.firstOrNull()?.details?.accountNumber
    AppUtils.withMainContext {
        viewState?.showOperations(
            accountingInteractor.getPagedTransactions(
                scope,
                items,
                accountId,
                { state -> scope.launch { if (state == DataSourceState.INITIAL_EMPTY) viewState?.showEmptyState() } },
                { result -> scope.launch { handleFeesLoadError(result as Result<Any>) } },
                { }
            )
        )
    }
}

// Passes a failed result to the presenter's server error handler.
internal suspend fun PaidPresenter.handleFeesLoadError(result: Result<Any>) {
    handleServerError(result, null)
}
