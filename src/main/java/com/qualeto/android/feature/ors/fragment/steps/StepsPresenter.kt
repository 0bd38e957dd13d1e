/*
 * Presents the steps screen. It tracks a screen event on each view attach and, once per presenter,
 * starts collecting opening events, which the event collector turns into view commands.
 */
package com.qualeto.android.feature.ors.fragment.steps

import analytics.AnalyticsEvent
import analytics.OrsAnalytics
import bank.repository.BankAccountRepository
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.IpChangeScenario
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import app.factory.ScreenFactory
import kotlinx.coroutines.launch

class StepsPresenter(
    val eventsInteractor: EventsInteractor,
    val analyticsProvider: OrsAnalytics,
    val screenFactory: ScreenFactory,
    val accountUseCase: BankAccountRepository,
) : BaseMvpPresenter<StepsView>() {

    /**
     * Runs on every attach, so the screen event is sent again after each view recreation. The
     * shared analytics data is marked with the ORS scenario before the params are read, and values
     * missing from that data go into the params as null.
     */
    override fun attachView(view: StepsView) {
        super.attachView(view)
        val state = analyticsProvider.data
        state.changeIpScenario = IpChangeScenario.ORS
        val tracker = analyticsProvider.analytics
        val event: AnalyticsEvent = AnalyticsEvent.Screen.Custom("ORS.steps")
        event.params = mapOf(
            "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
            "ors_state" to state.orsState?.value,
            "scenario" to state.stepsScenario?.value,
            "success_scenario" to state.successStepsScenario,
            "scenario_id" to state.scenarioId,
        )
        tracker.track(event)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Collection runs in the presenter's scope and keeps going until that scope ends.
        scope.launch {
            eventsInteractor.eventsState.collect(EventCollector(this@StepsPresenter)
            )
        }
    }
}
