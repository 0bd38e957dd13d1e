/*
 * Groups UI-related classes as nested types; CryptoMain, Progress and StartSbpPay carry data, and
 * the other eight have no fields.
 */
package com.qualeto.core.model.event

sealed class Ui {
	data class CryptoMain(val itemRes: Int)
	
	class RootReselectHome
	
	class MessageWasRead
	
	class RefreshListOfBank
	
	class NewMessageReceived
	
	class UpdateCountryList
	
	class NavigateToConfirmOtp

	class ItemSelect

	class ItemUnSelect

	class Progress(
		val tag: String,
		val progress: Float
	)

	class StartSbpPay(val value: String)
}
