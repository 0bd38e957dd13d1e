/*
 * Declares the view contract for the recipient list screen.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp

import com.qualeto.android.domain.entity.sbp.Detail
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ui.base.ScreenView

@AddToEndSingle
interface SbpView : ScreenView {

	/**
	 * OneExecution keeps this call from being replayed when a view reattaches, while other calls
	 * use AddToEndSingle.
	 */
	@OneExecution
	fun navigateToPayment(
		account: String,
		operations: Array<Detail>?,
		bankDetails: Detail?
	)

}
