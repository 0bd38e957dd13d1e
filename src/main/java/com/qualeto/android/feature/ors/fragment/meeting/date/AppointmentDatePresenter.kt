package com.qualeto.android.feature.ors.fragment.meeting.date

import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import analytics.AnalyticsEvent
import analytics.ProviderSets
import analytics2.OrsAnalytics
import app.ors.forwarders.DateUpdater
import app.ors.forwarders.KeyedLoader
import app.ors.forwarders.MeetingTypeUpdater
import app.remote.BankApi
import dayslots.DaySlot
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.component.inject

@InjectViewState
class AppointmentDatePresenter(
    private val repository: BankApi,
    val dateStore: DateUpdater,
    val timeStore: KeyedLoader,
    val analyticsTracker: OrsAnalytics
) : BaseMvpPresenter<AppointmentDateView>() {
    val scope5 by inject<MeetingTypeUpdater>()
    var dates: ArrayList<DaySlot>? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            showProgressView()

            val assignmentState = repository.sessionStore
            assignmentState.collect {
                // Repeated equal session values are ignored, so the dates are not reloaded.
                if (selectedSlot != it) {
                    selectedSlot = it
                    // A session without an addressToken is still recorded as selected, but nothing
                    // is loaded for it.
                    it.addressToken?.let { token ->
                        val slotToken = it.slotToken
                        // Loading runs in its own coroutine, so the collector keeps receiving
                        // session updates meanwhile.
                        scope.launch {
                            AvailableAppointmentDateLoader(
                                token,
                                this@AppointmentDatePresenter,
                                slotToken
                            ).load()
                        }
                    }
                }
            }
        }
        // Moxy calls onFirstViewAttach once per presenter, so the screen event is not resent when
        // the view reattaches.
        val tracker = analyticsTracker.analytics
        val event = AnalyticsEvent.Screen.Shown("ORS.appointment.time.selection")
        event.providers = ProviderSets.ALL_PROVIDERS
        tracker.track(event)
    }

    var selectedSlot: AssignMeetingDetails? = null
    private var selectedDate: DaySlot? = null


}
