package app.ors.forwarders

import app.crypto.result.Result
import com.qualeto.android.domain.entity.ors.MeetingDraft

/**
 * Loads one page of the meeting cities matching the query.
 */
interface PageLoader {
    suspend fun loadPage(query: String, limit: Int?, offset: Int?): Result<List<MeetingDraft>>
}
