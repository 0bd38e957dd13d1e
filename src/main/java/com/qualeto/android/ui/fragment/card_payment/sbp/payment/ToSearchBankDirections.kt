/*
 * Navigation action to the bank search destination, carrying the phone number and source account
 * as string bundle entries.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.payment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.qualeto.android.R

data class ToSearchBankDirections(
	val phoneNumber: String,
	val srcAccount: String
) : NavDirections {
	override val actionId: Int get() = R.id.toSearchBank
	/**
	 * A new Bundle is built on each access, keyed "phoneNumber" and "srcAccount".
	 */
	override val arguments: Bundle get() = bundleOf(
		"phoneNumber" to phoneNumber,
		"srcAccount" to srcAccount,
	)

	override fun toString(): String = "ToSearchBank(phoneNumber=$phoneNumber, srcAccount=$srcAccount)"
}
