/*
 * Click span for the service name in the activation info text: a tap opens the given url in a
 * custom tab, then sends an analytics event built from the presenter's tracker session and the
 * current service.
 */
package com.qualeto.android.services.feature.peltaria.ui.activation

import analytics.AnalyticsEvent
import android.content.Context
import android.view.View
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PeltariaState
import app.ui.helpers.ContextUtils
import app.ui.span.LinkSpan

class ActivationInfoClickListener(
    val url: String,
    val fragment: ActivationFragment,
    context: Context
) : LinkSpan(context) {

    override fun onClick(widget: View) {
        ContextUtils.openCustomTabNoCallback(widget.context, url)

        // Analytics
        val presenter = fragment.presenter
        val analytics = presenter.analytics
        // Reads the presenter through the fragment, so the fragment's presenter must be bound
        // before the link is tapped.
        val service = presenter.peltariaRepository.getService()
        val peltariaSession = analytics.peltariaSession
        val scenarioData = peltariaSession.state
        val sender = peltariaSession.sender
        val event: AnalyticsEvent = AnalyticsEvent.ServicesEvents.ServicesEvent28("Services.qr.main.info")
        val eventTrigger = Pair("\$event_trigger", EventTrigger.INTERACTION.value)
        // Any link in service?.status?.active may be null, and PeltariaState.of then receives null.
        val state = Pair("state", PeltariaState.fromActiveFlag(service?.serviceData?.active).value)
        val scenario = Pair("scenario", scenarioData.peltariaScenario?.value)
        // The scenario may be null, and the map then keeps that key with a null value.
        event.params = mapOf(eventTrigger, state, scenario, Pair("scenario_id", scenarioData.merchantName))
        sender.trackEvent(event)
    }
}
