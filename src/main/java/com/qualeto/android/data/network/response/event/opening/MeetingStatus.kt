package com.qualeto.android.data.network.response.event.opening

import com.squareup.moshi.Json

/**
 * JSON uses the annotated snake_case names; parcels use the constant names, which match
 * OpeningDetails.Meeting.Status.
 */
enum class MeetingStatus {
    @Json(name = "not_assigned")
    NOT_ASSIGNED,

    @Json(name = "assigned")
    ASSIGNED,

    @Json(name = "completed")
    COMPLETED,

    @Json(name = "completed_awaiting_documents")
    COMPLETED_AWAITING_DOCUMENTS,

    @Json(name = "canceled")
    CANCELED,
}
