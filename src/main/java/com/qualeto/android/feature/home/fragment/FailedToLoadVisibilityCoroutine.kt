/*
 * Stores the pending-notice flag on the presenter, then shows or hides the home view to match.
 */
package com.qualeto.android.feature.home.fragment

class FailedToLoadVisibilityCoroutine(private val presenter: HomePresenter, private val visible: Boolean) {
    suspend operator fun invoke() {
        presenter.hasPendingNotice = visible
        (presenter.getViewState() as? HomeView)?.setVisible(visible)
    }
}
