package com.qualeto.android.feature.crypto.wallet.main.operations

import app.analytics2.CryptoAnalytics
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
            // Each emission is handed to the view as a whole; what the view does with it is up to
            // the view.
            operationsUseCase().collect { pagingData ->
                viewState.submitData(pagingData)
            }
        }
    }
}
