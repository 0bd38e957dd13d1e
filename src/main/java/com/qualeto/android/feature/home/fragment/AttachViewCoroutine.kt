/*
 * Runs one pending refresh: it clears refreshPending, waits 400 ms, then launches the
 * client-events load.
 */
package com.qualeto.android.feature.home.fragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.presenterScope

suspend fun HomePresenter.attachViewCoroutine() {
    if (!refreshPending) {
        return
    }
    refreshPending = false
    delay(400)

    presenterScope.launch {
        clientEventsCoroutine()
    }
}
