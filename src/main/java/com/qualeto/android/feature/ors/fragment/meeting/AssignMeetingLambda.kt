/*
 * Confirms a meeting request and reports it to analytics. It tracks a confirm event built from the
 * request, then locks the view and asks the presenter's meetingProvider for the meeting. It then
 * branches on the result. Success opens the success bottom sheet, marks the shared analytics data
 * as successful, and tracks a success event plus a screen view. Known failures map to presenter
 * handlers or info dialogs, and anything else goes to handleUnknownResult. Analytics state is
 * shared through presenter.analytics.data, which LogOpenScreenLambda also writes.
 */
package com.qualeto.android.feature.ors.fragment.meeting

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.AppointmentType
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.android.feature.ors.R
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.CoroutineScope
import mapping.toMeetingType
import androidx.navigation.ActionOnlyNavDirections
import app.crypto.result.Result

/**
 * Written as a suspend function over a CoroutineScope, but the scope argument is never used. A
 * null request still goes ahead: every request-derived value becomes null and the appointment type
 * counts as offline.
 */
class AssignMeetingLambda(
    private val presenter: MeetingPresenter,
    private val request: AssignMeetingDetails?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Online only when haveSlots is exactly false. So haveSlots false gives true, while
        // haveSlots true, haveSlots null or a null request all give false.
        val isOnline = request?.haveSlots == false
        val cityName = request?.cityName
        val address = request?.address
        val dateTimeFrom = request?.meetingStartAt
        val dateTimeTo = request?.meetingTo
        val comment = request?.comment
        val orsTracker = presenter.analytics
        val stateHolder = orsTracker.data
        val confirmEvent: AnalyticsEvent =
            AnalyticsEvent.OrsEvents.OrsInteractionEvent("ORS.appointment.confirm")
        // The confirm event is tracked before the request is sent, so it is recorded even when the
        // request then fails. Null values stay in the map as null entries.
        confirmEvent.params = mapOf(
            "\$event_trigger" to EventTrigger.INTERACTION.value,
            "ors_state" to stateHolder.orsState?.value,
            "scenario_id" to stateHolder.scenarioId,
            "appointment_type" to AppointmentType.fromOnline(isOnline).value,
            "scenario_state" to stateHolder.appointmentState?.value,
            "city" to cityName,
            "address" to address,
            "datetime_from" to dateTimeFrom,
            "datetime_to" to dateTimeTo,
            "comment" to comment,
        )
        orsTracker.analytics.track(confirmEvent)
        // setEditable(true) locks the view behind its progress during the request;
        // setEditable(false) unlocks it once the result has been handled.
        presenter.viewState?.setEditable(isEditable = true)
        // provideMeeting takes no arguments, so in this method the request only feeds analytics.
        // Success, Failure and any other result type are each handled separately.
        when (val result = presenter.meetingProvider.provideMeeting()) {
            is Result.Success<*> -> {
                presenter.viewState.showBottomSheet(
                    ActionOnlyNavDirections(R.id.action_ors_flow_to_ors_success_dialog)
                )
                val successTracker = presenter.analytics
                val successState = successTracker.data
                // Flags the shared analytics data as a successful scenario. LogOpenScreenLambda
                // resets this flag to null when the screen open is next logged.
                successState.successStepsScenario = true
                val successEvent: AnalyticsEvent =
                    AnalyticsEvent.OrsEvents.OrsRequestEvent("ORS.appointment.success")
                // Reuses the request values captured at the start, but rereads ors_state,
                // scenario_id and scenario_state from the analytics data at success time.
                successEvent.params = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                    "ors_state" to successState.orsState?.value,
                    "scenario_id" to successState.scenarioId,
                    "appointment_type" to AppointmentType.fromOnline(isOnline).value,
                    "scenario_state" to successState.appointmentState?.value,
                    "city" to cityName,
                    "address" to address,
                    "datetime_from" to dateTimeFrom,
                    "datetime_to" to dateTimeTo,
                    "comment" to comment,
                )
                successTracker.analytics.track(successEvent)
                successTracker.analytics.trackScreen(
                    AnalyticsEvent.OrsEvents.OrsAppointmentView(
                    )
                )
            }
            is Result.Failure -> {
                val error = result.error
                presenter.logError(error = error.toString())
                // CityUnavailable, AddressUnavailable, SlotUnavailable and OnlineUnavailable each
                // pass their allowedType, mapped to a meeting type, to handleUnavailableError.
                // MeetingAlreadyExists, TemporaryUnavailable and InvalidState show dialogs, and an
                // unmatched error falls to handleUnknownResult.
                when (error) {
                    is Error.CityUnavailable -> presenter.handleUnavailableError(
                        meetingType = error.allowedType.toMeetingType()
                    )
                    is Error.AddressUnavailable -> presenter.handleUnavailableError(
                        meetingType = error.allowedType.toMeetingType()
                    )
                    is Error.SlotUnavailable -> presenter.handleUnavailableError(
                        meetingType = error.allowedType.toMeetingType()
                    )
                    is Error.MeetingAlreadyExists -> presenter.viewState.showInfoDialog(
                        titleRes = R.string.ors_flow_meeting_already_exists_title,
                        messageRes = R.string.ors_flow_meeting_already_exists_message,
                        positiveButtonText = R.string.alert_ok_action,
                        positiveButtonAction = { presenter.openMeeting() }
                    )
                    is Error.TemporaryUnavailable -> presenter.viewState.showInfoDialog(
                        titleRes = R.string.ors_flow_error_unavailable_change_meeting_title,
                        messageRes = R.string.ors_flow_error_unavailable_change_meeting_message,
                        positiveButtonText = R.string.alert_ok_action,
                    )
                    is Error.OnlineUnavailable -> presenter.handleUnavailableError(
                        meetingType = error.allowedType.toMeetingType()
                    )
                    is Error.InvalidState -> {
                        // Submit is disabled before the dialog appears, and nothing in this branch
                        // re-enables it.
                        presenter.viewState.setSubmitEnabled(false)
                        presenter.viewState.showInfoDialog(
                            titleRes = R.string.ors_flow_invalid_state_title,
                            messageRes = R.string.ors_flow_invalid_state_message,
                            positiveButtonText = R.string.alert_ok_action,
                        )
                    }
                    else -> presenter.handleUnknownResult(result, null)
                }
            }
            else -> {
                presenter.logError(error = result.toString())
                presenter.handleUnknownResult(result, null)
            }
        }
        // Runs after whichever branch of the when was taken, on the main context, so the view is
        // unlocked after both success and failure.
        AppUtils.withMainContext {
            presenter.viewState?.setEditable(isEditable = false)
        }
    }
}
