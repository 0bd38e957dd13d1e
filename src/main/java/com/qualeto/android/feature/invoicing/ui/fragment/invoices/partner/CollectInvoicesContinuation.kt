/*
 * Clears the refreshing state, shows args.name as the first list item ahead of the invoices, then
 * calls hideLoading2.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner

import com.qualeto.android.domain.entity.invoicing.Invoice

internal suspend fun PartnersInvoicesListPresenter.collectInvoicesContinuation(invoices: List<Invoice>) {
    viewState.setRefreshing(false)
    args.name.run {
        val faded = listOf(this)
        viewState.showInvoices(faded + invoices)
        viewState.hideLoading2()
    }
}
