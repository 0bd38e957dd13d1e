/*
 * Shared base for password screens: subclasses decide whether password conditions are in use and
 * which state the screen is in. It closes the screen on back, fills in a password from
 * passwordStore on "Generate", and builds three analytics events from the session tracker. All
 * events share tracker.counter. Condition selection increments it before sending, while the error
 * and generated events only read it. The conditions flag gates condition-select events inside this
 * class and is exposed through shouldTrackAnalytics. The companion maps input conditions to
 * analytics conditions.
 */
package com.qualeto.android.presentation.presenter.auth.create_password

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.NewPasswordState
import com.qualeto.android.core.analytics.SetPasswordAction
import com.qualeto.android.core.analytics.SetPasswordCondition
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import com.qualeto.core.ui.widget.password_validation.CreatePasswordInput
import password.StringSource
import analytics.OrsAnalytics

abstract class BasePasswordPresenter<V: CreatePasswordView>(
    private val passwordStore: StringSource,
    private val session: OrsAnalytics,
) : BaseMvpPresenter<V>() {

    var hasChanges = false
    /**
     * Starts true and is sent unchanged in the error and generated events; nothing here sets it.
     */
    var passwordGenerated = true

    abstract val isConditionsEnabled: Boolean

    abstract fun currentState(): NewPasswordState

    /** The session's analytics; the screen sends its matching event through them. */
    val orsAnalytics: OrsAnalytics get() = session

    /** The screen's own events are sent only while the password conditions are in use. */
    fun shouldTrackAnalytics(): Boolean = isConditionsEnabled

    fun newPasswordState(): NewPasswordState = currentState()

    /** The back arrow closes the screen. */
    fun onClickBackButton() {
        viewState.closeScreen()
    }

    /** "Generate": a new password fills both fields and is reported as generated. */
    fun onGeneratePasswordClick() {
        // passwordStore is invoked on each click, so each click shows a fresh value from it.
        viewState.showMessage(passwordStore())
        trackPasswordGenerated()
    }

    /**
     * The state is taken as an argument rather than from currentState, and a null reason is sent
     * as null.
     */
    fun trackSetPasswordError(state: NewPasswordState, reason: String?) {
        session.stateHolder.apply {
            val event = AnalyticsEvent.OrsEvents.OrsEvent4("ORS.set_password.error")
            // A generate counter of 0 is sent as null through takeIf, so only non-zero counts
            // carry a value.
            event.attributes = mapOf(
                "password_generated" to this@BasePasswordPresenter.passwordGenerated,
                "\$event_trigger" to EventTrigger.FAILED_REQUEST.value,
                "counter" to tracker.counter,
                "scenario" to tracker.startScenario?.value,
                "state" to state.value,
                "reason" to reason,
                "password_generate_counter" to tracker.counterPasswordGenerate.takeIf { it != 0 },
            )
            analytics.trackEvent(event)
        }
    }

    fun trackPasswordGenerated() {
        session.stateHolder.apply {
            val event = AnalyticsEvent.OrsEvents.OrsEvent5("ORS.new_password_create")
            event.attributes = mapOf(
                "password_generated" to passwordGenerated,
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "counter" to tracker.counter,
                "scenario" to tracker.startScenario?.value,
                "state" to currentState().value,
                "password_generate_counter" to tracker.counterPasswordGenerate.takeIf { it != 0 },
            )
            analytics.trackEvent(event)
        }
    }

    fun trackConditionSelected(action: SetPasswordAction, conditions: List<CreatePasswordInput.Condition>) {
        // With conditions off, nothing is sent and tracker.counter is left unchanged.
        if (!isConditionsEnabled) return

        val conditionToTrack = conditions.mapConditions()
        session.stateHolder.apply {
            val event = AnalyticsEvent.OrsEvents.OrsEvent6("ORS.set_password.select")
            // The counter is pre-incremented and stored back, so a tracker.counter of 2 sends 3
            // and stays 3 for later error and generated events.
            event.attributes = mapOf(
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "action" to action.value,
                "condition" to conditionToTrack.map { it.value },
                "counter" to ++tracker.counter,
                "scenario" to tracker.startScenario?.value,
                "state" to currentState().value,
            )
            analytics.trackEvent(event)
        }
    }

    companion object {
        fun List<CreatePasswordInput.Condition>.mapConditions(): List<SetPasswordCondition> {
            // An empty selection becomes a single NOT_SET, so the event never carries an empty
            // list.
            if (isEmpty()) return listOf(SetPasswordCondition.NOT_SET)

            // Order is kept one to one, so [LENGTH, NUMBER] maps to [COUNT, NUMBER].
            return map {
                // The when has no else branch, so it compiles only while these three cases cover
                // every Condition.
                when (it) {
                    CreatePasswordInput.Condition.LENGTH -> SetPasswordCondition.COUNT
                    CreatePasswordInput.Condition.NUMBER -> SetPasswordCondition.NUMBER
                    CreatePasswordInput.Condition.CAPITAL_LETTER -> SetPasswordCondition.UPPER
                }
            }
        }
    }
}
