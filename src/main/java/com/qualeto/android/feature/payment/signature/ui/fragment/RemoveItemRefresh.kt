/*
 * A no-argument suspend action that asks the presenter to refresh its view.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

internal class RemoveItemRefresh(
    private val presenter: SignPaymentsPresenter,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        presenter.refreshView()
    }
}
