package com.qualeto.android.feature.home.fragment

import result.RequestResult

/**
 * Success needs nothing more; any other result is reported and followed by a forced refresh.
 */
suspend fun HomePresenter.clientEventsCoroutine() {
    val result = clAccountInteractor.getClientEvents()
    if (result is RequestResult.Success) {
        return
    }
    handleError(result)
    refreshData(true)
}
