/*
 * Navigation action that opens the foreign currency payment screen, passing the payment id.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class ToForeignCurrencyPayment(
        val paymentId: String
) : NavDirections {

	override val actionId get() = R.id.toForeignCurrencyPayment

	/**
	 * Each read builds a new Bundle with the id under the key "paymentId".
	 */
	override val arguments: Bundle get() {
		val result = Bundle().apply {
			putString("paymentId", this@ToForeignCurrencyPayment.paymentId)
		}
		return result
	}
}
