/*
 * Loads the environment info when the first view attaches and on each retry. It runs the use case
 * on Dispatchers.IO and sends the results to the view state on the main context.
 */
package com.qualeto.android.feature.home.fragment.deposit.environment

import app.util.AppUtils
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.crypto.result.Result
import verification.EnvironmentUseCase

class LandaRixPresenter(
    private val loader: EnvironmentUseCase
) : BaseMvpPresenter<DepositEnvironmentView>() {

    fun loadData() {
        // Sent before launching, so the progress bar shows while the use case runs. Success hides
        // the error view, and any other result shows it.
        viewState.showContent(true)
        presenterScope.launch(Dispatchers.IO) {
            when (val result = loader()) {
                is Result.Success -> AppUtils.withMainContext {
                    viewState.showProgress(false)
                    viewState.showEnvironment(result.data)
                }
                else -> AppUtils.withMainContext { viewState.showProgress(true) }
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }
}
