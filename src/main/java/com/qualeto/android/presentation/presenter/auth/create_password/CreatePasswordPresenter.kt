/*
 * Concrete presenter for creating a new password. Conditions are always enabled and the state is
 * fixed at NEW; both are final so subclasses cannot change them. On first attach it sends an
 * "ORS.set_password" open event and then zeroes the shared tracker counter, so the first condition
 * selection reports 1.
 */
package com.qualeto.android.presentation.presenter.auth.create_password

import analytics.AnalyticsEvent
import app.auth.api.AuthApi
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.NewPasswordState
import moxy.InjectViewState
import password.StringSource
import com.qualeto.android.ui.fragment.auth.create_password.CreatePasswordFragmentArgs
import analytics.OrsAnalytics

@InjectViewState
open class CreatePasswordPresenter<V : CreatePasswordView2>(
    val passwordChecker: CreatePasswordFragmentArgs,
    val navigator: AuthApi,
    private val passwordStore: StringSource,
    val session: OrsAnalytics,
) : BasePasswordPresenter<V>(passwordStore, session) {

    /**
     * Being true, trackConditionSelected in the base always sends its event for this screen.
     */
    final override val isConditionsEnabled = true
    val initialState: NewPasswordState = NewPasswordState.NEW

    final override fun currentState(): NewPasswordState {
        return initialState
    }

    final override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val startState = EventTrigger.SUCCESS_OPEN
        session.stateHolder.apply {
            val event = AnalyticsEvent.OrsEvents.OrsEvent7("ORS.set_password")
            event.attributes = mapOf(
                "\$event_trigger" to startState.value,
                "scenario" to tracker.startScenario?.value,
                "state" to initialState.value,
            )
            analytics.trackEvent(event)
            // The reset comes after the open event is sent, so that event carries no counter, and
            // counts left over from earlier screens are dropped.
            tracker.counter = 0
        }
    }
}
