/*
 * Picks the meeting the appointment screen shows when the view first attaches, stores it in
 * shownMeeting and sends it to the view. Offline meetings with unknown slots may start
 * loadMeetingDetails, and the meeting type and slots decide the hint and whether submit is
 * enabled.
 */
package com.qualeto.android.feature.ors.fragment.meeting

import com.qualeto.android.R
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.android.domain.entity.ors.OpeningDetails

fun MeetingPresenter.firstViewAttachJob(meeting: AssignMeetingDetails) {
    // The saved meeting is kept only if it has the same city, is not NOT_ASSIGNED, and the new
    // meeting is online or has no slots.
    shownMeeting = if (savedMeeting?.cityName == meeting.cityName
        && savedMeeting?.meetingStatus != OpeningDetails.Meeting.Status.NOT_ASSIGNED
        && (meeting.meetingType == OpeningDetails.Meeting.Type.ONLINE
            || meeting.haveSlots == false)
    ) {
        savedMeeting
    } else {
        meeting
    }
    shownMeeting?.let { meeting ->
        viewState.showMeeting(meeting = meeting)
        val haveSlots = meeting.haveSlots
        val type = meeting.meetingType
        // A null haveSlots means availability is unknown, so details load only for changeable
        // offline meetings whose address token differs from addressToken.
        if ((haveSlots == null)
            && (meeting.address != null)
            && (meeting.changeAvailable)
            && (meeting.addressToken != addressToken)
            && (type == OpeningDetails.Meeting.Type.OFFLINE)
        ) {
            loadMeetingDetails(meeting)
        }
        val text = meeting.comment
        if (type == OpeningDetails.Meeting.Type.ONLINE
            || haveSlots == false
        ) {
            viewState.showHint(R.string.ors_appointment_screen_info_not_available, false)
            viewState.setSubmitEnabled(
                if (savedMeeting == null) {
                    meeting.meetingStatus == null
                } else {
                    meeting.matchesMeeting(savedMeeting).not()
                }
            )
        } else {
            viewState.showHint(R.string.ors_appointment_screen_offline_info, true)
            viewState.setSubmitEnabled(
                if (savedMeeting == null) {
                    // The comment must be shorter than 128 characters, so 127 passes and 128
                    // disables submit; a null comment counts as 0.
                    meeting.isReadyToAssign && (text?.length ?: 0) < 128
                } else {
                    meeting.matchesMeeting(savedMeeting)
                        .not() && meeting.isReadyToAssign && (text?.length ?: 0) < 128
                }
            )
        }
    }
}
