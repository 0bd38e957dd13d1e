/*
 * Lists the wallet providers a device record can name. Each constant's value equals its own name,
 * and mapping to the domain enum goes by constant name.
 */
package com.qualeto.android.data.network.response.card.info

@Suppress("EnumEntryName")
enum class WalletProvider(val value: String) {

	APPLE_PAY("APPLE_PAY"),
	SAMSUNG_PAY("SAMSUNG_PAY"),
	FIT_PAY("FIT_PAY"),
	GOOGLE_PAY("GOOGLE_PAY"),
	MIR_PAY("MIR_PAY"),
	M4M("M4M"),
	FAKTURA("FAKTURA"),
	UPC("UPC"),
	GARMIN_PAY("GARMIN_PAY"),
	NOT_ADDED("NOT_ADDED"),
	UNKNOWN("UNKNOWN"),
	;

	companion object
}
