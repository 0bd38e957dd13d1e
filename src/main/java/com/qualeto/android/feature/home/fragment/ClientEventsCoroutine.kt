/*
 * Loads client events, and on any non-success result reports the error and forces a data refresh.
 */
package com.qualeto.android.feature.home.fragment

import app.crypto.result.Result

suspend fun HomePresenter.clientEventsCoroutine() {
    val result = clientEventSource.clientEvents()
    if (result is Result.Success) {
        return
    }
    handleError(result)
    refreshData(true)
}
