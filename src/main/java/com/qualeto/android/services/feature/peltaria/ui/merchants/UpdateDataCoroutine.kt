package com.qualeto.android.services.feature.peltaria.ui.merchants

import app.util.AppUtils
import kotlinx.coroutines.launch
import app.crypto.result.Result

class UpdateDataCoroutine(private val presenter: MerchantsPresenter) {
    suspend fun run() {
        // Fetches merchants from the accounts repository and chooses the next step. A successful
        // empty list starts the service-data load, and a successful non-empty list hides the
        // content. A failure first hides the content on the main context, then passes the result
        // to the presenter's error handler.
        val merchantsResult = presenter.accountsRepository.getMerchants() as Result<List<*>>
        when {
            (merchantsResult is Result.Success2) -> {
                when {
                    merchantsResult.data.isEmpty() -> {
                        // No merchants yet: load the service data instead
                        presenter.scope.launch {
                            LoadNewServiceDataCoroutine(presenter).run()
                        }
                    }
                    !merchantsResult.data.isEmpty() -> {
                        AppUtils.withMainContext {
                            presenter.viewState.hideContent()
                        }
                    }
                }
            }
            else -> {
                AppUtils.withMainContext {
                    presenter.viewState.hideContent()
                }
                // Runs after the main-context block, so the content is already hidden when the
                // error is handled.
                presenter.handleError(merchantsResult)
            }
        }
    }
}
