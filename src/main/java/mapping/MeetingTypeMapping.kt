package mapping

import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.qualeto.android.domain.entity.ors.OpeningDetails

/**
 * The back end's meeting type as the domain type of the same name.
 */
fun MeetingType.toMeetingType(): OpeningDetails.Meeting.Type = OpeningDetails.Meeting.Type.valueOf(name)
