/*
 * Keeps the presenter's pending meeting in step with the event store. For every emitted event list
 * it takes the first Opening event and, on the main context, copies an assigned or completed
 * meeting into AssignMeetingDetails. It saves that copy through meetingSaver and sets it as
 * presenter.pendingMeeting. Other statuses, and lists without an Opening event, change nothing.
 */
package com.qualeto.android.feature.ors.fragment.meeting

import app.util.AppUtils
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.android.domain.entity.ors.OpeningDetails
import kotlinx.coroutines.CoroutineScope

class CollectEventLambda(
    private val presenter: MeetingPresenter,
) : suspend (CoroutineScope) -> Unit {
    /**
     * collect suspends the caller and handles each emitted list in turn, so this lambda keeps
     * running for as long as the flow emits.
     */
    override suspend fun invoke(scope: CoroutineScope) = presenter.eventStore.eventsState.collect { events ->
        events.firstOrNull { it is Event.Opening }?.let { event ->
            AppUtils.withMainContext {
                val meeting = (event as Event.Opening).details.meeting
                val status = meeting.status
                when (status) {
                    OpeningDetails.Meeting.Status.ASSIGNED,
                    OpeningDetails.Meeting.Status.COMPLETED,
                    OpeningDetails.Meeting.Status.COMPLETED_AWAITING_DOCUMENTS -> {
                        // meetingType is always OFFLINE here, whatever the stored meeting holds.
                        // meetingStatus looks up the constant whose name equals status, which is
                        // status itself.
                        val assignedMeeting = AssignMeetingDetails(
                            cityName = meeting.city?.name,
                            cityId = meeting.city?.id,
                            meetingType = OpeningDetails.Meeting.Type.OFFLINE,
                            address = meeting.address?.address,
                            addressToken = meeting.address?.token,
                            meetingStartAt = meeting.slot?.startAt,
                            meetingTo = meeting.slot?.endAt,
                            slotToken = meeting.slot?.token,
                            comment = meeting.comment,
                            changeAvailable = meeting.changeAvailable,
                            meetingStatus = OpeningDetails.Meeting.Status.values()
                                .firstOrNull { it.name == status.name }
                        )
                        presenter.meetingSaver.saveMeeting(assignedMeeting)
                        presenter.pendingMeeting = assignedMeeting
                    }
                    else -> Unit
                }
            }
        }
    }
}
