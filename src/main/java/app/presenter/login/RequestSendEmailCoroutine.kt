/*
 * Extension on LoginPresenter that logs a password-recovery analytics event, loads the profile,
 * shows the login view with the email on success, then restarts the session-status job; failures
 * end the call early.
 */
package app.presenter.login

import analytics.AnalyticsEvent
import analytics.ProviderSets
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.auth.login.LoginPresenter
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch

private suspend fun LoginPresenter.requestSendEmailCoroutine(email: String) {
    analyticsState.tracker.trackEvent(
        AnalyticsEvent.OnboardingEvents.OnboardingEvent11("Auth.password.recovery.mail").apply {
            providers = ProviderSets.MIX_PANEL_ONLY
        }
    )

    when (val r = sessionRepository.loadProfile()) {
        is Result.Success -> AppUtils.withMainContext { viewState.showLogin(email) }
        is Result.Failure -> {
            // An expired session closes the screen instead of reporting a server error.
            if (r.error is Error.SessionExpired) {
                AppUtils.withMainContext { viewState.closeScreen5() }
            } else {
                handleServerError(r, null)
            }
            return
        }
        else -> {
            // Any other Result variant is treated as a server error.
            handleServerError(r, null)
            return
        }
    }

    // Cancelling first keeps a single getSessionStatus job alive per presenter.
    job?.cancel()
    job = scope.launch { getSessionStatus() }
}
