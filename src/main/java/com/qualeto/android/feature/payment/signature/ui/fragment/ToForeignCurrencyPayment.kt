package com.qualeto.android.feature.payment.signature.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections

data class ToForeignCurrencyPayment(
        val paymentId: String
) : NavDirections {

	override fun getActionId() = R.id.toForeignCurrencyPayment

	/**
	 * The "paymentId" key must match the argument name the destination reads.
	 */
	override fun getArguments(): Bundle {
		val result = Bundle().apply {
			putString("paymentId", this@ToForeignCurrencyPayment.paymentId)
		}
		return result
	}
}
