/*
 * Submits the password with the promo code from biometryFlags between progress show and hide, then
 * branches on the result. Success tracks an analytics event, then on the main context reloads if
 * the app version is disabled or shows any client status. Failures map by error type to a view
 * action; any other result goes to handleServerError and login is re-enabled.
 */
package app.presenter.login

import analytics.AnalyticsEvent
import analytics.ProviderSets
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.StartScenario
import com.qualeto.android.presentation.presenter.auth.login.LoginPresenter
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

suspend fun LoginPresenter.login(password: String) {
    showProgressView()
    val loginResult = sessionRepository.login(password, biometryFlags.promoCode)
    // Progress is hidden before branching, so every outcome leaves it hidden.
    hideProgressView()
    if (loginResult is Result.Success) {
        val scenario: StartScenario? = analyticsState.orsStateHolder.tracker.startScenario
        val event: AnalyticsEvent = AnalyticsEvent.OnboardingEvents.OnboardingEvent8("Auth.password.success")
        // A null scenario is sent as the string "null", since toString is called on the nullable
        // value.
        event.attributes = mapOf(
            "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
            "scenario" to scenario?.value.toString(),
        )
        analyticsState.tracker.trackEvent(event)

        AppUtils.withMainContext {
            if (loginResult.data.appVersionDisabled) {
                reload()
            } else {
                loginResult.data.clientDetails?.status?.let { status ->
                    viewState?.showClientStatus(status)
                }
            }
        }
    } else if (loginResult is Result.Failure) {
        AppUtils.withMainContext {
            when {
                loginResult.error is Error.Refused || loginResult.error is Error.InvalidPassword -> {
                    // attemptCount grows by one per refused or invalid-password result, so the
                    // third such result sends count 3; this function never resets it.
                    ++attemptCount
                    val event: AnalyticsEvent = AnalyticsEvent.OnboardingEvents.OnboardingEvent9("Auth.password.incorrect")
                    event.providers = ProviderSets.MIX_PANEL_ONLY
                    event.attributes = mapOf("count" to attemptCount)
                    analyticsState.tracker.trackEvent(event)
                    viewState.showPasswordField()
                }
                loginResult.error is Error.SessionExpired -> viewState.closeScreen5()
                loginResult.error is Error.ResetPassword -> viewState.showLoading()
                else -> handleServerError(loginResult, null)
            }
        }
    } else {
        handleServerError(loginResult, null)
        AppUtils.withMainContext {
            viewState.setLoginEnabled(true)
        }
    }
}
