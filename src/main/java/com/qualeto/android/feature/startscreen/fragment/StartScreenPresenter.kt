/*
 * Presenter for the start screen that sets a default start scenario, may redirect to the OTP
 * request, and logs an intro-screen analytics event. In Moxy, onFirstViewAttach runs from the
 * first super.attachView, so both methods see the same skipAnalytics. When it is true, the first
 * attach redirects and logs nothing.
 */
package com.qualeto.android.feature.startscreen.fragment

import app.analytics.AnalyticsTracker as DefaultAnalyticsFactory
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.StartScenario
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import analytics.AnalyticsEvent
import analytics.OrsAnalytics as SessionProvider
import app.navigation5.Navigator as NavigationRouter

class StartScreenPresenter(
    private var skipAnalytics: Boolean,
    private val sessionProvider: SessionProvider,
    private val analytics: DefaultAnalyticsFactory,
    private val router: NavigationRouter,
) : BaseMvpPresenter<StartScreenView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val sessionState = sessionProvider.data
        // Fills the scenario only when none is set, so a scenario chosen earlier in the session is
        // kept.
        if (sessionState.startScenario == null) {
            sessionState.startScenario = StartScenario.OPEN
        }

        if (skipAnalytics) {
            router.navigateDirect(ActionOnlyNavDirections(R.id.toRequestOtp))
        }
    }

    override fun attachView(view: StartScreenView) {
        super.attachView(view)
        // A true flag suppresses the event for one attach only and is then cleared, so later
        // attaches, e.g. on returning to this screen, log the event.
        if (!skipAnalytics) {
            val scenarioAnalytics = sessionProvider
            val sessionState = scenarioAnalytics.data
            // A new scenario id is generated for every logged attach, before it is copied into the
            // attributes below.
            sessionState.generateScenarioId()
            val event: AnalyticsEvent = AnalyticsEvent.OrsEvents.OrsEvent1("ORS.intro_screen")
            event.attributes = mapOf(
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "scenario_id" to sessionState.scenarioId,
                "scenario" to sessionState.startScenario?.value
            )
            scenarioAnalytics.analytics.trackEvent(event)
        } else {
            skipAnalytics = false
        }
    }
}
