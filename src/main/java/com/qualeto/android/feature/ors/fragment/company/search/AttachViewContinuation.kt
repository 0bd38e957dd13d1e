/*
 * Runs when the search view attaches. It finds the company in the first opening event of the
 * latest cached event entry and works out whether an IP is being chosen new or changed. It then
 * resets the per-search analytics fields and reports the IP selection view with that state. It
 * reads and writes the presenter's session analytics data directly.
 */
package com.qualeto.android.feature.ors.fragment.company.search

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.IpChangeState
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails

/** Resets the search analytics state and reports the IP selection screen view. */
class AttachViewContinuation(private val presenter: SearchCompanyPresenter) {
    operator fun invoke() {
        // getAll() yields entries that are themselves collections, and only the last one is
        // searched; if there is no entry or no opening event in it, the company stays null.
        val currentEvent = presenter.eventRepository.cache.getAll().lastOrNull()
            ?.filterIsInstance<Event.Opening>()
            ?.let { it.firstOrNull() }
        val currentCompany = currentEvent?.details?.company
        val currentIsNotSelected = currentCompany?.status == OpeningDetails.Company.Status.NOT_SELECTED
        presenter.session.apply {
            orsAnalytics.run {
                // Example: status NOT_SELECTED gives NEW, while any other status, or no company at
                // all, gives CHANGING.
                val changeState = if (currentIsNotSelected) IpChangeState.NEW else if (currentIsNotSelected != true) IpChangeState.CHANGING else null
                // These fields are cleared on every attach, so search values from an earlier visit
                // are not carried into this screen's view event.
                data.usedSearch = false
                data.searchRequest = null
                data.changeIpState = changeState
                analyticsTracker.trackEvent(
                    AnalyticsEvent.Ors.IpSelectView("ORS.ip_select.view").apply {
                        params = mapOf(
                            "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                            "ors_state" to data.orsState?.value,
                            "state" to changeState?.value,
                            "scenario" to data.changeIpScenario?.value,
                            "scenario_id" to data.scenarioId,
                        )
                    }
                )
            }
        }
    }
}
