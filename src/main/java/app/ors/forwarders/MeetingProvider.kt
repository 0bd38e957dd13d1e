package app.ors.forwarders

import app.crypto.result.Result
import com.qualeto.android.domain.entity.ors.OpeningDetails

/**
 * Assigns the meeting kept in the current opening draft and answers with the updated opening.
 */
interface MeetingProvider {
    suspend fun provideMeeting(): Result<OpeningDetails>
}
