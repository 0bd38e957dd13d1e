/*
 * Presenter for the phone-entry step of sign-in, driven by Moxy. On first attach it shows a title
 * from resources and subscribes on the main dispatcher to confirm-code navigation events. Each
 * event forwards the current phoneNumber, plus the auth mode and promo code from otpRequest, to
 * the view. Every attach of a view sends a "Phone_input" open event built from the session
 * tracker, then clears the auth session through navigator. phoneNumber must be set by the screen
 * before a navigation event arrives, or the view receives an empty string.
 */
package com.qualeto.android.presentation.presenter.auth

import analytics.AnalyticsEvent
import android.content.Context
import app.auth.api.AuthApi
import com.qualeto.android.R
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.StartScenario
import com.qualeto.android.presentation.view.auth.AuthView
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Dispatchers
import moxy.InjectViewState
import app.navigation4.RequestOtpArgs
import analytics.OrsAnalytics
import analytics3.ScenarioAnalytics

@InjectViewState
class RequestOtpPresenter(
    val otpRequest: RequestOtpArgs,
    private val context: Context,
    val navigator: AuthApi,
    private val dataStore: ScenarioAnalytics,
    private val session: OrsAnalytics,
) : BaseMvpPresenter<AuthView>() {

    /**
     * Stays empty until the screen sets it from the phone field.
     */
    var phoneNumber: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState?.showPhone(context.getString(R.string.auth_confirm_code_title))

        EventBus.subscribe(
            key = "RequestOtpPresenter",
            context = Dispatchers.Main,
            eventClass = Ui.NavigateToConfirmOtp::class.java,
        ) {
            // phoneNumber is read when the event fires, not when the subscription is made, so
            // later edits to it are seen.
            viewState?.showAuthMode(phoneNumber, otpRequest.authMode, otpRequest.promoCode)
        }
    }

    override fun attachView(view: AuthView) {
        super.attachView(view)
        session.stateHolder.apply {
            val event = AnalyticsEvent.OrsEvents.OrsEvent2("Phone_input")
            // Only the registration-success scenario omits scenario_id; every other scenario,
            // including a null one, sends all three attributes.
            if (tracker.startScenario == StartScenario.SUCCESS_REGISTRATION) {
                event.attributes = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                    "scenario" to tracker.startScenario?.value,
                )
            } else {
                event.attributes = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                    "scenario" to tracker.startScenario?.value,
                    "scenario_id" to tracker.scenarioId,
                )
            }
            analytics.trackEvent(event)
        }
        // Runs on every attach, after the event is sent, so any stored auth session is dropped
        // each time the view returns.
        navigator.clearSession()
    }
}
