/*
 * Chooses the success screen's description and passes the feedback comment to the view when Moxy
 * first attaches it.
 */
package com.qualeto.android.feature.feedback.success

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.device.MobileServiceSupplier
import org.koin.core.component.inject

class FeedbackSuccessPresenter(
    private val args: FeedbackSuccessFragmentArgs,
) : BaseMvpPresenter<FeedbackSuccessView>() {
    private val mobileServiceSupplier: MobileServiceSupplier by inject()

    /**
     * Runs once for each presenter instance. Later reattachments get the replayed view state
     * instead.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        with(args) {
            when {
                // A null or empty comment selects 2132018024. Any other comment, for example "slow
                // login", selects 2132018023.
                comment.isNullOrEmpty() -> viewState.showDescription(2132018024)
                else -> viewState.showDescription(2132018023)
            }
            // An empty but non-null comment is still sent to showMessage.
            comment?.let {
                viewState.showMessage(it)
            }
        }
    }
}
