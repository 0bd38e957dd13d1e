/*
 * Presents the password sign-in screen: each attach sends an open event to analytics, the first
 * attach may show an info dialog, and a login click runs the login extension in the presenter's
 * scope. A new click cancels the previous job, so only the newest login keeps running.
 */
package com.qualeto.android.presentation.presenter.auth.login

import analytics.AnalyticsDependencies
import app.auth.api.AuthApi
import com.qualeto.android.R
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.presentation.view.auth.login.LoginView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import analytics.AnalyticsEvent
import app.presenter.login.login
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import actions.LoginFragmentArgs
import moxy.InjectViewState

@InjectViewState
class LoginPresenter(
    var biometryFlags: LoginFragmentArgs,
    var sessionRepository: AuthApi,
    var analyticsState: AnalyticsDependencies,
) : BaseMvpPresenter<LoginView>() {

    var job: Job? = null
    var attemptCount = 0

    override fun attachView(view: LoginView?) {
        super.attachView(view)
        // Sent on every attachView, not only the first, so re-attaching sends it again; with no
        // started scenario the scenario attribute is the string "null".
        analyticsState.tracker.trackEvent(
            AnalyticsEvent.OnboardingEvents.OnboardingEvent7("Auth.password").apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                    "scenario" to analyticsState.orsStateHolder.tracker.startScenario?.value.toString(),
                )
            }
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The dialog depends only on the navigation args and shows once, on first attach.
        if (biometryFlags.alreadyRegistered) {
            viewState?.showInfoDialog(
                messageRes = R.string.login_problem_check_internet,
                positiveButtonText = R.string.login_retry_action,
            )
        }
    }

    /** The password the user typed; it is sent with the sign-in token from the confirmed code. */
    fun onLoginClicked(password: String) {
        job?.cancel()
        job = scope.launch { login(password) }
    }

    fun closeScreen() {
        viewState?.closeScreen()
    }
}
