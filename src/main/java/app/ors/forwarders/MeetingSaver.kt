package app.ors.forwarders

import com.qualeto.android.domain.entity.ors.AssignMeetingDetails

/**
 * Replaces the current opening draft with the given meeting.
 */
interface MeetingSaver {
    suspend fun saveMeeting(meeting: AssignMeetingDetails)
}
