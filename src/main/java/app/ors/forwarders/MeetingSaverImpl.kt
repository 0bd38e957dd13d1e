/*
 * Passes the given meeting to BankApi.createOrder as is, without merging it with sessionStore's
 * value.
 */
package app.ors.forwarders

import app.remote.BankApi
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails

class MeetingSaverImpl(private val repository: BankApi) : MeetingSaver {
    override suspend fun saveMeeting(meeting: AssignMeetingDetails) {
        repository.createOrder(meeting)
    }
}
