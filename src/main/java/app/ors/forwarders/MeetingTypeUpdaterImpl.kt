/*
 * Copies sessionStore's current value with only the meeting type changed and passes the copy to
 * createOrder; other draft fields carry over.
 */
package app.ors.forwarders

import app.remote.BankApi
import com.qualeto.android.domain.entity.ors.OpeningDetails

class MeetingTypeUpdaterImpl(private val repository: BankApi) : MeetingTypeUpdater {
    override suspend fun updateMeetingType(meetingType: OpeningDetails.Meeting.Type) {
        repository.createOrder(repository.sessionStore.value.copy(meetingType = meetingType))
    }
}
