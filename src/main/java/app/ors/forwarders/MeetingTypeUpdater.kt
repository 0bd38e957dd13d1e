package app.ors.forwarders

import com.qualeto.android.domain.entity.ors.OpeningDetails

/**
 * Sets the meeting type of the current opening draft.
 */
interface MeetingTypeUpdater {
    suspend fun updateMeetingType(meetingType: OpeningDetails.Meeting.Type)
}
