/*
 * Pushes a saved PaymentData's Sum fields to a freshly attached SumView in one pass, then asks the
 * presenter to validate the form; it holds no state beyond the two references.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sum

import app.ui.helpers.TextHelpers.nullIfBlank
import app.payment.PaymentData

class ViewStateInitializer(
    private val state: PaymentData,
    private val presenter: SumPresenter
) {
    fun initialize() {
        state.sum.apply {
            vatId?.let {
                presenter.viewState.showIconRes(it)
            }
            incomeTypeCode?.let { presenter.viewState.showSelectedRequisite(it) }
            incomeTypeCodes?.let { incomeTypeCodes ->
                val codes = incomeTypeCodes.map {
                    // Each code is copied and marked selected when its key equals the current
                    // code's key.
                    it.copy().apply {
                        selected = (it.key == incomeTypeCode?.key)
                    }
                }
                presenter.viewState.showRequisites(codes)
            }
            presenter.viewState.setSubmitEnabled(isIndividualTransfer())
            presenter.viewState.showAmount(amount)
            presenter.viewState.showRecipientName(purpose?.nullIfBlank() ?: "")
            // Runs last, after every field has been shown.
            presenter.validateForm()
        }
    }
}
