/*
 * Moxy view contract for the invoice list screen; each command keeps only its latest call for
 * replay to a reattached view, except setFailedVisible, which runs once and is not replayed.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices

import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface InvoicingListView : BaseMvpView {

    fun setContentFaded(isFaded: Boolean)

    @OneExecution
    fun setFailedVisible(isVisible: Boolean)

    fun showEmptyState(isEmpty: Boolean)

    fun hideRefreshing()

    fun showInvoices(items: List<Invoice>)
}
