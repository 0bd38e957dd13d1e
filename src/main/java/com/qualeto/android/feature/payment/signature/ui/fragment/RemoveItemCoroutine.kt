/*
 * Calls the presenter's removeItem with three null arguments and false.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

class RemoveItemCoroutine(private val presenter: SignPaymentsPresenter) {
    suspend operator fun invoke() {
        presenter.removeItem(null, null, null, false)
    }
}
