/*
 * Shows a list of recent recipients as one of the tab screens and opens the payment form for a
 * chosen recipient. The presenter loads the list. This fragment turns list resets and the empty
 * state into navigation and divider-toggle changes.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp

import androidx.annotation.DrawableRes
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.sbp.Detail
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.navigateActionFinallyIfExists
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import ui.base.ViewBindingScreen

class SbpFragment : ViewBindingScreen(), SbpView {

	/**
	 * Created lazily through Moxy, with both presenter dependencies resolved from Koin.
	 */
	private val presenter by moxyPresenter {
		SbpPresenter(get(), get())
	}

	override val titleRes: Int? get() = 2132017465

	@get:DrawableRes
	override val dividerIcon: Int? get() = 2131231608

	/**
	 * Clears the toggle, and for Detail data opens payment using its phone number, or an empty
	 * string when it is missing, with no operation list.
	 */
	override fun onDataReset(data: Any?) {
		presenter.dividerController.onToggleChanged(false)
		if (data is Detail) {
			presenter.viewState?.navigateToPayment(data.bankDetails?.phoneNumber.orEmpty(), null, data)
		}
	}

	/**
	 * The empty state sets the toggle on and slides up the info banner.
	 */
	override fun onEmptyState() {
		presenter.dividerController.onToggleChanged(true)
		navigateWithSlideTop(ActionOnlyNavDirections(R.id.toBannerSbpInfo))
	}

	/**
	 * Clearing content starts a fresh load instead of emptying the list.
	 */
	override fun clearContent() {
		presenter.getRecentRecipients()
	}

	override fun navigateToPayment(account: String, operations: Array<Detail>?, bankDetails: Detail?) {
		// This screen is one of the tabs' (nav_root), so the form opens on the tabs' own controller.
		navigateActionFinallyIfExists(
			ToPaymentDirections(
			operation = RepeatOperation(
				phoneNumber = account
			),
			bankDetails = bankDetails,
			details = operations
		))
	}

}
