/*
 * Suspending step that only calls showLoading on the presenter's view state.
 */
package com.qualeto.android.feature.ors.fragment.meeting

class HideDetailsSuspend(private val presenter: MeetingPresenter) {

    suspend fun invokeSuspend() {
        presenter.viewState.run {
            showLoading()
        }
    }
}
