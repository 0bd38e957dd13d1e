/*
 * Suspending step that turns the view state's progress off through setProgressVisible(false).
 */
package com.qualeto.android.feature.ors.fragment.meeting

class HideViewSuspend(private val presenter: MeetingPresenter) {

    suspend fun invokeSuspend() {
        presenter.viewState.run {
            setProgressVisible(false)
        }
    }
}
