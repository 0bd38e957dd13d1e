/*
 * Holds a wallet device list and a result code read from JSON. transform converts each device and
 * wraps the list in WalletDevices, drops the result code and passes a missing list on as null.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.card.WalletDevices
import transform.Transformer

@JsonClass(generateAdapter = true)
data class WalledDevicesResponse(
	@Json(name = "devices")
	val devices: List<WalletDevice>?,
	@Json(name = "result_code")
	val resultCode: String?
) : Transformer<WalletDevices> {
	override fun transform(): WalletDevices =
		WalletDevices(devices?.map { it.transform() })
}
