/*
 * A no-argument suspend action that asks the presenter to refresh its selected events.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

internal class RequestDeleteOperationsDismiss(
    private val presenter: SignPaymentsPresenter,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        presenter.refreshSelectedEvents()
    }
}
