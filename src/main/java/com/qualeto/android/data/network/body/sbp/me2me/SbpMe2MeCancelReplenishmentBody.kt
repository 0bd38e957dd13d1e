package com.qualeto.android.data.network.body.sbp.me2me

import mm.Json
import mm.JsonClass

/**
 * Both ids are nullable, so either may be missing or null in the JSON.
 */
@JsonClass(generateAdapter = true)
data class SbpMe2MeCancelReplenishmentBody(
    @Json(name = "event_id") val eventId: String?,
    @Json(name = "payment_id") val paymentId: String?,
)
