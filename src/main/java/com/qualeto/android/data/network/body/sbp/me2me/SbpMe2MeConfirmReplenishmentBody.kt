/*
 * Confirmation payload in which intent_id is the only non-nullable field, so decoding fails
 * without it. The flag, event, payment and commission token are optional.
 */
package com.qualeto.android.data.network.body.sbp.me2me

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SbpMe2MeConfirmReplenishmentBody(
    @Json(name = "allow_transfers_without_confirmation") val allowTransfersWithoutConfirmation: Boolean?,
    @Json(name = "event_id") val eventId: String?,
    @Json(name = "payment_id") val paymentId: String?,
    @Json(name = "intent_id") val intentId: String,
    @Json(name = "commission_token") val commissionToken: String?
)
