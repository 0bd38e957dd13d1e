/*
 * Resumes by calling the presenter's trackAccount with null and returning its result.
 */
package com.qualeto.android.feature.home.fragment

internal class HomePresenterTrackFilterContinuation(private val presenter: HomePresenter) {
    suspend fun resume(): Any = presenter.trackAccount(null)
}
