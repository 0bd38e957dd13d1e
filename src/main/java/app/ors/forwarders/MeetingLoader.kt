package app.ors.forwarders

import app.crypto.result.Result
import com.qualeto.android.domain.entity.ors.OpeningDetails

/**
 * Selects the company with the given token for the opening and answers with the updated opening.
 */
interface MeetingLoader {
    suspend fun loadMeeting(code: String): Result<OpeningDetails>
}
