package app.profile.notifications

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.presentation.presenter.profile.notifications.NotificationsPresenter
import com.qualeto.android.presentation.view.profile.notifications.NotificationsView

internal suspend fun NotificationsPresenter.getDetailsCoroutine() {
    // collect suspends for as long as the flow keeps emitting; each emission re-renders all three
    // notification settings.
    this.clientRepository.detailsFlow().collect { details ->
        z_2.o {
            val viewState = this@getDetailsCoroutine.viewState as NotificationsView
            viewState.showPushNotifications(details.pushNotifications)
            (this@getDetailsCoroutine.viewState as NotificationsView).showSmsNotifications(details.smsNotifications)
            (this@getDetailsCoroutine.viewState as NotificationsView).showEmailNotifications(details.emailNotifications)
        }
    }
}
