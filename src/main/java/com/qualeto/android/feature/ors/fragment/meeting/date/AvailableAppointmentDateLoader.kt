/*
 * Loads bookable time slots for one option, groups them into one DaySlot per calendar day and
 * shows them on the presenter's view, flagging the previously chosen slot as booked. The presenter
 * supplies the store and the view state, and it receives the grouped dates. Failures become info
 * dialogs or are passed to the presenter's error handlers.
 */
package com.qualeto.android.feature.ors.fragment.meeting.date

import com.qualeto.android.R
import booking.Slot
import app.util.AppUtils
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result
import app.ors.forwarders.MeetingTypeUpdater
import dateutil.DateUtils
import dayslots.DaySlot
import mapping.toMeetingType
import java.util.ArrayList
import androidx.navigation.ActionOnlyNavDirections
import java.util.Calendar

class AvailableAppointmentDateLoader(
    private val optionId: String?,
    private val presenter: AppointmentDatePresenter,
    private val selectedSlot: String?,
) {

    suspend fun load() {
        // A null option id ends the load before the store is queried or progress is hidden.
        val optionId = optionId ?: return
        val result = presenter.timeStore.loadByKey(optionId)
        presenter.hideProgressView()

        when (result) {
            is Result.Success -> {
                val slots = ArrayList(result.data as List<Slot>)
                val daySlots = ArrayList<DaySlot>()

                // Group the slots by calendar day
                for (slot in slots) {
                    // A linear search over the days built so far compares day, month and year, so
                    // days keep the order in which their first slot appears. For example, slots at
                    // 9:00 and 14:00 on one date and 10:00 on the next date give two DaySlots, and
                    // the first one holds two slots.
                    var daySlot = daySlots.find { day ->
                        val dayCalendar = DateUtils.toCalendar(day.date)
                        val slotCalendar = DateUtils.toCalendar(slot.startAt)
                        dayCalendar.get(Calendar.DAY_OF_MONTH) == slotCalendar.get(Calendar.DAY_OF_MONTH) &&
                            dayCalendar.get(Calendar.MONTH) == slotCalendar.get(Calendar.MONTH) &&
                            dayCalendar.get(Calendar.YEAR) == slotCalendar.get(Calendar.YEAR)
                    }
                    if (daySlot == null) {
                        // A new day is dated by the startAt of its first slot.
                        daySlot = DaySlot(slot.startAt, ArrayList())
                        daySlots.add(daySlot)
                    }
                    daySlot.slots.add(slot)
                }

                presenter.dates = daySlots

                // Every day is searched, and in each day the first slot whose token equals the
                // chosen one is flagged booked; with no match nothing changes.
                selectedSlot?.let { bookedToken ->
                    for (day in daySlots) {
                        val matchingSlot = day.slots.find { it.token == bookedToken }
                        matchingSlot?.booked = true
                    }
                }

                presenter.dates?.let {
                    AppUtils.withMainContext {
                        presenter.viewState?.showAvailableDates(it)
                    }
                }
            }

            is Result.Failure -> when (val error = result.error) {
                is Error.InvalidState -> {
                    // Each known failure shows an info dialog with the same positive button text;
                    // the offline case also updates the meeting type.
                    AppUtils.withMainContext {
                        presenter.viewState.showInfoDialog(
                            titleRes = R.string.orsCancelAppointmentDialogTitle,
                            messageRes = R.string.orsCancelAppointmentDialogContent,
                            positiveButtonText = R.string.orsChangeAppointmentStepsCancel,
                            // The dispatcher hub's case 18: navigate by the raw action id.
                            positiveButtonAction = { presenter.viewState.showDialog(ActionOnlyNavDirections(2131363338)) }
                        )
                    }
                }

                is Error.TemporaryUnavailable -> {
                    presenter.viewState.showInfoDialog(
                        titleRes = R.string.orsCancelErrorTitle,
                        messageRes = R.string.orsCancelErrorContent,
                        positiveButtonText = R.string.orsChangeAppointmentStepsCancel
                    )
                }

                is Error.OfflineUnavailable -> {
                    AppUtils.withMainContext {
                        presenter.viewState.showInfoDialog(
                            titleRes = R.string.orsErrorNoInternetTitle,
                            messageRes = R.string.orsErrorNoInternetContent,
                            positiveButtonText = R.string.orsChangeAppointmentStepsCancel,
                            // ViewActionRunner's case 26.
                            positiveButtonAction = { presenter.viewState.hideProgress() }
                        )
                    }

                    // The offline error carries the allowed meeting type: a copy of the chosen
                    // slot takes it, a null choice stays null, and scope5 receives the same type.
                    presenter.selectedSlot =
                        presenter.selectedSlot?.copy(meetingType = error.allowedType.toMeetingType())
                    presenter.scope5.updateMeetingType(error.allowedType.toMeetingType())
                }

                else -> {
                    // Unrecognised failures go to the presenter's server error handler with a null
                    // second argument, then hideLoading3 runs on the main context.
                    presenter.handleServerError(result, null)
                    AppUtils.withMainContext {
                        presenter.viewState.hideLoading3()
                    }
                }
            }

            else -> {
                // Results that are neither Success nor Failure go to the generic handleError.
                presenter.handleError(result)
                AppUtils.withMainContext {
                    presenter.viewState?.hideLoading3()
                }
            }
        }
    }
}
