/*
 * Retries home loading by resolving the default account, then fetching client events; any
 * non-Success events result is reported and forces a refresh.
 */
package com.qualeto.android.feature.home.fragment

import app.crypto.result.Result

suspend fun HomePresenter.onTryAgain() {
  val syncResult: Result<*> = dataRepository.resolveDefaultAccount()
  processClientEvent(syncResult)
  val clientEventsSync: Result<*> = clientEventSource.clientEvents()
  if (clientEventsSync !is Result.Success) {
    handleError(clientEventsSync)
    refreshData(true)
  }

  // Updates the view inside the helper's coroutine context
  app.util.AppUtils.withMainContext {
    // Runs whether or not the fetch succeeded; a null view skips hiding.
    val view: HomeView? = viewState
    view?.hideContent()
  }
}
