/*
 * Collects the repository's client-details flow and, for each non-null emission, updates three
 * notification switches on the view inside the main context.
 */
package app.profile.notifications

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.profile.notifications.NotificationsPresenter
import com.qualeto.android.presentation.view.profile.notifications.NotificationsView

internal suspend fun NotificationsPresenter.getDetailsCoroutine() {
    // collect suspends while the flow keeps emitting, so this call does not return until the flow
    // completes.
    this.pushRepository.clientDetails.collect { details ->
        if (details == null) return@collect
        AppUtils.withMainContext {
            val viewState = this@getDetailsCoroutine.viewState as NotificationsView
            viewState.setEmailEnabled(details.pushEnabled)
            (this@getDetailsCoroutine.viewState as NotificationsView).setSmsEnabled(details.isEmailVerified)
            (this@getDetailsCoroutine.viewState as NotificationsView).setPushEnabled(details.emailSubscribed)
        }
    }
}
