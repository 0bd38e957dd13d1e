/*
 * Payload naming the event and payment of a replenishment to cancel; both ids are optional.
 */
package com.qualeto.android.data.network.body.sbp.me2me

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SbpMe2MeCancelReplenishmentBody(
    @Json(name = "event_id") val eventId: String?,
    @Json(name = "payment_id") val paymentId: String?,
)
