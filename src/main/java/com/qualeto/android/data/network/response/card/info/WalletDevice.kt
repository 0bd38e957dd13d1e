/*
 * Describes one wallet device as read from JSON and converts it to payment.card.WalletDevice. The
 * four string fields are copied unchanged, and the data-layer DeviceType and WalletProvider values
 * are mapped onto the domain enums with the same names.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * If a data-layer constant has no domain constant with the same name, first throws
 * NoSuchElementException during transform.
 */
@JsonClass(generateAdapter = true)
data class WalletDevice(
	@Json(name = "device_name")
	val deviceName: String?,
	@Json(name = "device_type")
	val deviceType: DeviceType?,
	@Json(name = "token_ref")
	val tokenRef: String?,
	@Json(name = "wallet_provider")
	val walletProvider: WalletProvider?,
	@Json(name = "wallet_name")
	val walletName: String?,
	@Json(name = "payment_system")
	val paymentSystem: String?
) : Transformer<payment.card.WalletDevice> {
	// Device type and wallet provider are matched to the domain enums by name; missing values stay null.
	override fun transform(): payment.card.WalletDevice =
		payment.card.WalletDevice(deviceName, deviceType?.let { type -> com.qualeto.android.domain.entity.card.DeviceType.values().first { it.name == type.name } }, tokenRef, walletProvider?.let { provider -> com.qualeto.android.domain.entity.card.WalletProvider.values().first { it.name == provider.name } }, walletName, paymentSystem)
}
