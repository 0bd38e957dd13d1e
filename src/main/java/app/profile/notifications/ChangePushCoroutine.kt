/*
 * Sends the push switch value through interactor.setNotifications; on success it tracks an
 * analytics event carrying the value, stores consent in pushRepository and shows a saved message
 * on the main context, otherwise it sets the email switch to the opposite value and passes the
 * result to handleServerError.
 */
package app.profile.notifications

import analytics.AnalyticsEvent
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.profile.notifications.NotificationsPresenter
import java.util.Collections

/**
 * Изменить настройку отправки push уведомлений
 * @param checked - значение переключателя
 */
suspend fun NotificationsPresenter.changePush(checked: Boolean) {
    when (val result = interactor.setNotifications(checked) as Result<*>) {
        is Result.Success<*> -> {
            val event: AnalyticsEvent = AnalyticsEvent.ProfileEvent.MobilePush("Profile.notifications.push")
            // A single-entry map, such as push_permission to true when switched on.
            event.params = Collections.singletonMap("push_permission", checked)
            analytics.tracker.trackEvent(event)
            pushRepository.setConsent(checked)
            AppUtils.withMainContext {
                viewState.showSettingsSaved()
            }
        }
        else -> {
            AppUtils.withMainContext {
                viewState.setEmailEnabled(!checked)
            }
            handleServerError(result, null)
        }
    }
}
