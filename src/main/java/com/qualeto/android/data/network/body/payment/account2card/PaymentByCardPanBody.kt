/*
 * Carries four nullable properties under snake_case JSON keys, so a JSON object missing any of
 * these keys still reads into an instance.
 */
package com.qualeto.android.data.network.body.payment.account2card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentByCardPanBody(
    @Json(name = "amount") val amount: Double?,
    @Json(name = "card_pan") val cardPan: String?,
    @Json(name = "card_id") val cardId: String?,
    @Json(name = "src_account") val srcAccount: String?,
)
