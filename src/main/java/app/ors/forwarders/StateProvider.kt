package app.ors.forwarders

import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import kotlinx.coroutines.flow.Flow

/**
 * The current opening draft (the meeting being assigned), as a flow of its values.
 */
interface StateProvider {
    operator fun invoke(): Flow<AssignMeetingDetails>
}
