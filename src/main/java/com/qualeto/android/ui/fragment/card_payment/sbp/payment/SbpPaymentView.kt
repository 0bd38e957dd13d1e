/*
 * Defines the Moxy view contract for the SBP payment screen. Under the interface-wide
 * AddToEndSingle strategy, a re-attached view is replayed only the latest call of each command.
 * Methods marked OneExecution run once and are never replayed, so closing, errors, navigation and
 * selection dialogs do not reappear after a view re-attaches.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.payment

import com.qualeto.android.domain.entity.sbp.Detail
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.payment.presenter.TransactionView

@AddToEndSingle
interface SbpPaymentView : TransactionView {

	@OneExecution
	fun closeForm()

	fun showDetails(title: String, message: String)

	fun showConfirmation(
		transactionType: Boolean,
		templateName: String,
		templatesAvailable: Boolean,
		onConfirm: () -> Unit,
	)

	@OneExecution
	fun showError(error: String?)

	fun setLoading(load: Boolean)

	fun showRecipients(recipients: List<Detail>)

	fun initRecipientName(recipientPam: String?, phoneNumber: String?)

	/**
	 * onAnimationEnd lets the presenter continue once the content show or hide animation finishes.
	 */
	fun setContentState(visible: Boolean, iconSrc: String?, animated: Boolean, onAnimationEnd: () -> Unit)

	fun setCommissionLimits(commission: Double, minAmount: Double?, maxAmount: Double?)

	@OneExecution
	fun openConfirmation(value: String)

	@OneExecution
	fun showAccountSelection()

	fun showProgress(show: Boolean)

	@OneExecution
	fun openBankSearch()

	fun clearAmount()

	/**
	 * The bank refused the transfer on account restrictions (already shown by the restriction
	 * alert); the form becomes usable again.
	 */
	@OneExecution
	fun onPaymentRestricted()
}
