/*
 * Suspends for 1300 milliseconds, then calls the presenter's trackAccount with null. Cancelling
 * the coroutine during the delay skips that call.
 */
package com.qualeto.android.feature.home.fragment

import kotlinx.coroutines.delay

internal class HomePresenterTrackFilterWithDelayContinuation(private val presenter: HomePresenter) {
    suspend fun invokeSuspend(): Any {
        delay(1300)
        presenter.trackAccount(null)
        return Unit
    }
}
