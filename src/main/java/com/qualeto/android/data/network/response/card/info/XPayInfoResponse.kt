/*
 * Carries the opaque payment card, the PAN tail and the payment system as strings from JSON.
 * transform passes them unchanged, in that order, to XPayInfo.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.card.XPayInfo
import transform.Transformer

@JsonClass(generateAdapter = true)
data class XPayInfoResponse(
	@Json(name = "opaque_payment_card")
	val opaquePaymentCard: String?,
	@Json(name = "pan_tail")
	val panTail: String?,
	@Json(name = "payment_system")
	val paymentSystem: String?
) : Transformer<XPayInfo> {
	override fun transform(): XPayInfo =
		XPayInfo(opaquePaymentCard, panTail, paymentSystem)
}
