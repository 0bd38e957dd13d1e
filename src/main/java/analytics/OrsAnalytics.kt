/*
 * Sends onboarding-flow analytics, reading its tracker and its shared OrsAnalyticsData through a
 * ScenarioAnalytics holder. logIpSelected also writes the chosen IP details into that shared data
 * before reporting them. The other methods only read fields written elsewhere, such as
 * startScenario, counters and scenarioId. Because the data is shared, what an event reports
 * depends on which earlier calls have filled it in.
 */
package analytics

import analytics3.ScenarioAnalytics
import app.analytics.data.OrsAnalyticsData
import app.analytics.AnalyticsTracker
import com.qualeto.android.core.analytics.AlreadyClientScenario
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.IpChangeState
import com.qualeto.android.core.analytics.IpSelectedButtonState
import com.qualeto.android.core.analytics.NewPasswordState
import com.qualeto.android.core.analytics.PhoneStatus
import com.qualeto.android.core.analytics.StepsScenario

class OrsAnalytics(val stateHolder: ScenarioAnalytics) {
    /**
     * Both getters run on every access and read through stateHolder, so this class keeps no copy
     * of the tracker or the data.
     */
    inline val analytics: AnalyticsTracker
        get() = stateHolder.analytics
    inline val data: OrsAnalyticsData
        get() = stateHolder.tracker

    fun logAlreadyClient(phone: String, scenario: AlreadyClientScenario) {
        analytics.trackEvent(
            event = AnalyticsEvent.Ors.AlreadyClient(
                name = "ORS.already_client"
            ).apply {
                // The caller passes the number without a plus sign; for example, "123" is sent as
                // "+123".
                attributes = mapOf(
                    "phone" to "+$phone",
                    "scenario" to scenario.value
                )
            }
        )
    }

    @Suppress("LongParameterList")
    fun logIpSelected(
        city: String,
        shortName: String,
        inn: String,
        isConfirmation: Boolean,
        isNew: Boolean
    ) {
        // Every field assigned in this block lives in the shared data object, so events sent later
        // by other code can see this selection.
        with(data) {
            successStepsScenario = null

            // The list grows on each call; choosing an IP twice appends the same step twice.
            scenarioList.add(
                if (isConfirmation) StepsScenario.SELECTED_IP.value else StepsScenario.IP.value
            )
            stepsScenario =
                if (isConfirmation) StepsScenario.SELECTED_IP else StepsScenario.IP
            ipSelectedCity = city
            ipSelectedShortName = shortName
            ipSelectedInn = inn
            ipSelectedIsConfirmation =
                if (isConfirmation) IpSelectedButtonState.CONFIRMATION else IpSelectedButtonState.VIEWING
            changeIpState = if (isNew) IpChangeState.NEW else IpChangeState.CHANGING
            // When ipChangeAfterSearch is true, the suffix is added to the scenario value, so a
            // value "x" is sent as "x_after_search".
            val scenario = if (ipChangeAfterSearch)
                "${changeIpScenario?.value}_after_search" else changeIpScenario?.value

            analytics.trackEvent(
                event = AnalyticsEvent.Ors.IpSelectedView(
                    name = "ORS.ip_selected.view"
                ).apply {
                    // Some of these values were just assigned above; orsState, searchRequest and
                    // scenarioId come from whatever earlier code left in the shared data.
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                        "ors_state" to orsState?.value,
                        "search_request" to searchRequest,
                        "city" to ipSelectedCity,
                        "short_name" to ipSelectedShortName,
                        "button_state" to ipSelectedIsConfirmation?.value,
                        "scenario" to scenario,
                        "scenario_id" to scenarioId,
                        "inn" to ipSelectedInn
                    )
                }
            )
        }
    }

    fun logPasswordSet(passwordGenerated: Boolean, state: NewPasswordState?) {
        analytics.trackEvent(
            event = AnalyticsEvent.Ors.SetPasswordSuccess(
                name = "ORS.set_password.success"
            ).apply {
                // takeIf turns a count of 0 into null, so password_generate_counter is sent only
                // as a nonzero number or as null.
                attributes = mapOf(
                    "password_generated" to passwordGenerated,
                    "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                    "counter" to data.counter,
                    "scenario" to data.startScenario?.value,
                    "state" to state?.value,
                    "password_generate_counter" to data.counterPasswordGenerate.takeIf { it != 0 }
                )
            }
        )
    }

    fun logPhoneVerify(isExisting: Boolean) {
        val event = AnalyticsEvent.Ors.PhoneInputVerify(
            name = "Phone_input.verify"
        )
        // Checks for the first constant of startScenario's enum. A null startScenario fails this
        // test and takes the else branch, which is the only one that adds scenario_id.
        if (data.startScenario?.ordinal == 0) {
            event.attributes = mapOf(
                "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                "scenario" to data.startScenario?.value,
                "phone_status" to (if (isExisting) PhoneStatus.EXISTS else PhoneStatus.NOT_EXISTS).value
            )
        } else {
            event.attributes = mapOf(
                "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                "scenario" to data.startScenario?.value,
                "phone_status" to (if (isExisting) PhoneStatus.EXISTS else PhoneStatus.NOT_EXISTS).value,
                "scenario_id" to data.scenarioId
            )
        }
        analytics.trackEvent(event)
    }

    fun logInteraction() {
        // Same split as logPhoneVerify: only the non-first-constant branch adds scenario_id and
        // swipe_count.
        if (data.startScenario?.ordinal == 0) {
            analytics.trackEvent(
                event = AnalyticsEvent.Ors.Start().apply {
                    // Unlike the other events in this class, Start is explicitly sent to every
                    // provider set.
                    providers = ProviderSets.ALL_PROVIDERS
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "scenario" to data.startScenario?.value.toString()
                    )
                }
            )
        } else {
            analytics.trackEvent(
                event = AnalyticsEvent.Ors.Start().apply {
                    providers = ProviderSets.ALL_PROVIDERS
                    // swipe_count is always sent as 0 from here.
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "scenario_id" to data.scenarioId,
                        "swipe_count" to 0,
                        "scenario" to data.startScenario?.value.toString()
                    )
                }
            )
        }
    }
}
