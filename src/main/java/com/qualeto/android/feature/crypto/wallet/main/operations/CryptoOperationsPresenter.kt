package com.qualeto.android.feature.crypto.wallet.main.operations

import app.util.AppUtils
import app.crypto.result.Result
import app.analytics.CryptoAnalytics
import android.content.Context
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.bridge.OperationsSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class CryptoOperationsPresenter(
    val operationsUseCase: OperationsSource,
    private val config: CryptoAnalytics
) : BaseMvpPresenter<CryptoOperationsView>() {

    val contextHolder: Context by inject()
    var job: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Cancels any earlier collection so that only one flow feeds submitData, and re-entry
        // cannot leave two collectors running.
        job?.cancel()
        job = scope.launch {
            // Each page of operations, with its date separators, is handed to the view as a
            // whole (GetOperationsCoroutine).
            GetOperationsCoroutine(this@CryptoOperationsPresenter, false)(this)
        }
    }

    /** Pull to refresh and retry: the operations load again from the first page. */
    fun refresh() {
        job?.cancel()
        job = scope.launch { GetOperationsCoroutine(this@CryptoOperationsPresenter, true)(this) }
    }

    /**
     * A page that failed to load (the paging source dispatches its result here, ActionDispatcher
     * 10): the error is handled and the refresh indicator stops.
     */
    suspend fun getNewOperations(result: Result<*>) {
        handleError(result)
        AppUtils.withMainContext { viewState.showRefreshing(false) }
    }

    suspend fun refreshOperations(error: Result<Any>) = getNewOperations(error)
}
