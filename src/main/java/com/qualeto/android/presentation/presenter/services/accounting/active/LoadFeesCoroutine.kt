package com.qualeto.android.presentation.presenter.services.accounting.active

import app.crypto.result.Result
import app.feature.navargs.DispatchConsumer
import app.ui.listeners.ActionHandler
import app.ui.nav.ActionDispatcher
import com.google.android.gms.internal.mlkit_common.z_2

internal suspend fun PaidPresenter.loadFees() {
    // Reads only the replay cache, so there is no wait for an emission; with nothing cached or no
    // info, accountId is null.
    val accountId = accountingInteractor.getServiceDataFlow().replayCache.firstOrNull()?.info?.accountId
    z_2.o {
        viewState?.showOperations(
            accountingInteractor.getPagedTransactions(
                scope,
                items,
                accountId,
                DispatchConsumer(15, this@loadFees),
                ActionDispatcher(20, this@loadFees),
                ActionHandler(6)
            )
        )
    }
}

// Passes a failed result to the presenter's server error handler.
internal suspend fun PaidPresenter.handleFeesLoadError(result: Result<Any>) {
    handleServerError(result, null)
}
