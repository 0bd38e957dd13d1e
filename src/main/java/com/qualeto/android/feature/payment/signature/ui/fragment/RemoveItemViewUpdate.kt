/*
 * A no-argument suspend action that passes the removed, pending and selected operations to the
 * presenter's view state.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import app.events.model.PaymentOperation

internal class RemoveItemViewUpdate(
    private val presenter: SignPaymentsPresenter,
    private val items: List<PaymentOperation>,
    private val pendingItems: List<PaymentOperation>,
    private val selectedItems: List<PaymentOperation>,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // The view gets a new ArrayList copy of items rather than the caller's list object.
        presenter.viewState.showRemovedItems(ArrayList(items), pendingItems, selectedItems)
    }
}
