/*
 * Writes the profile-notifications email scenario and the client's email status into the shared
 * analytics object. It generates a scenario id once those fields are set, then navigates on the
 * main context.
 */
package app.profile.notifications

import app.analytics.data.OrsAnalyticsData
import app.util.AppUtils
import com.qualeto.android.core.analytics.EmailScenario
import com.qualeto.android.core.analytics.EmailState
import com.qualeto.android.presentation.presenter.profile.notifications.NotificationsPresenter
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections

internal suspend fun NotificationsPresenter.confirmEmailCoroutine() {
    val tracker = this.analytics
    val details = this.pushRepository.getClientDetails()
    // Null details are treated like a null email, so the state recorded below is NOT_SET.
    val isEmailSet = details?.email != null
    val scenario = EmailScenario.PROFILE_NOTIFICATIONS
    val data: OrsAnalyticsData = tracker.stateHolder.analyticsData
    data.emailScenario = scenario
    val state: EmailState = if (isEmailSet) EmailState.SET else EmailState.NOT_SET
    data.emailState = state
    data.orsState = null
    data.generateScenarioId()
    AppUtils.withMainContext {
        mainStore
            .navigate(ActionIdDirections(2131363888))
    }
}
