/*
 * Confirms a chosen slot by saving it through the presenter's date store, then records an
 * analytics event when the slot has an end time, and finally hides progress on the main context.
 */
package com.qualeto.android.feature.ors.fragment.meeting.date

import analytics.AnalyticsEvent
import booking.Slot
import app.util.AppUtils

class SlotConfirmationCoroutine(
    private val presenter: AppointmentDatePresenter,
    private val slot: Slot
) {
    suspend fun confirm() {
        presenter.dateStore.updateDate(slot)

        // Slots without endAt skip the event, because both the start and the end time are sent as
        // attributes.
        slot.endAt?.let { endTime ->
            val startTime = slot.startAt
            presenter.analyticsTracker.analytics.trackEvent(
                AnalyticsEvent.Custom.Event10("ORS.appointment.time.confirmed").apply {
                    attributes = mapOf(
                        Pair("appointment_datetime", startTime),
                        Pair("appointment_datetime_to", endTime)
                    )
                })
        }

        AppUtils.withMainContext {
            presenter.viewState.hideProgress()
        }
    }
}
