/*
 * Loads the available appointment days for the current meeting draft and handles the day and slot
 * choices made in AppointmentDateFragment. onFirstViewAttach collects repository.sessionStore;
 * each changed value becomes selectedSlot, and when it carries an addressToken an
 * AvailableAppointmentDateLoader is started with that token and its slotToken. selectDate and
 * selectSlot change flags on items of dates and send the items' indices to the view, so they
 * assume the view shows those same items in the same order. A screen-shown analytics event is sent
 * on first attach.
 */
package com.qualeto.android.feature.ors.fragment.meeting.date

import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import analytics.AnalyticsEvent
import analytics.ProviderSets
import analytics.OrsAnalytics
import app.ors.forwarders.DateUpdater
import app.ors.forwarders.KeyedLoader
import app.ors.forwarders.MeetingTypeUpdater
import app.remote.BankApi
import dayslots.DaySlot
import kotlinx.coroutines.launch
import android.os.Handler
import android.os.Looper
import androidx.navigation.ActionOnlyNavDirections
import booking.Slot
import com.qualeto.core.data.entity.ui.enums.decoration.StickyDateDecorationStatus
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
    /**
     * While this is null, selectDate only posts its scroll and selectSlot returns at once.
     */
    var dates: ArrayList<DaySlot>? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // collect suspends this coroutine for as long as the scope lives, which is why each load
        // runs in its own launched coroutine.
        scope.launch {
            showProgressView()

            val assignmentState = repository.sessionStore
            assignmentState.collect {
                // Compares by equals, so repeated equal emissions neither reset the slot nor
                // reload the dates.
                if (selectedSlot != it) {
                    selectedSlot = it
                    // A value without an addressToken is still stored as selectedSlot but starts
                    // no load.
                    it.addressToken?.let { token ->
                        val slotToken = it.slotToken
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
        // Tracked right after the collector is launched, without waiting for any dates to load.
        val tracker = analyticsTracker.analytics
        val event = AnalyticsEvent.Screen.Shown("ORS.appointment.time.selection")
        event.providers = ProviderSets.ALL_PROVIDERS
        tracker.track(event)
    }

    var selectedSlot: AssignMeetingDetails? = null
    /**
     * Is the day holding the most recently chosen slot, used to release its bookings when a slot
     * on another day is chosen.
     */
    private var selectedDate: DaySlot? = null

    /**
     * A day's card opened (the dispatcher hub's CallbackDispatcher case 18): the list scrolls to it
     * 200 ms later, and the day open before is closed and drawn again first.
     */
    fun selectDate(position: Int) {
        Handler(Looper.getMainLooper()).postDelayed(SelectDayRunnable(this, position), 200L)
        // Only the first day flagged as selected is cleared; its index comes from indexOf, which
        // matches by equals.
        dates?.firstOrNull { it.selected }?.apply {
            selected = false
            status = StickyDateDecorationStatus.NORMAL
            viewState.showDayGroup(dates!!.indexOf(this), this)
        }
    }

    /**
     * A slot chosen (app.navigation.actions.DispatchLambda case 3, with the slot's day): another
     * day's booked slots are let go and that day's times drawn again; the slot goes to the draft.
     */
    fun selectSlot(slot: Slot) {
        // Matches the slot by identity, so only the exact object from dates counts; a slot found
        // in no day is ignored and never confirmed.
        val daySlot = dates?.firstOrNull { day -> day.slots.any { it === slot } } ?: return
        val previous = selectedDate
        // For example, moving from a slot on day 2 to one on day 5 clears day 2's booked flags and
        // calls showMessage(2); a second slot on the same day skips this step.
        if (previous != null && previous != daySlot) {
            previous.slots.filter { it.booked }.forEach { it.booked = false }
            dates?.let { viewState.showMessage(it.indexOf(previous)) }
        }
        selectedDate = daySlot
        // selectedDate is set before the confirmation coroutine starts, so a quick next choice
        // already sees this day as the previous one.
        scope.launch { SlotConfirmationCoroutine(this@AppointmentDatePresenter, slot).confirm() }
    }

    /** The failed-to-load view tapped (app.dispatch.ActionDispatcher case 18): the appointment suggestion. */
    fun openAppointmentSuggestion() {
        // Navigates through the view's showDialog with an action-only direction that carries no
        // arguments.
        viewState.showDialog(ActionOnlyNavDirections(2131363338))
    }

}
