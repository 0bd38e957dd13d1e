/*
 * Moxy view contract for the partner invoices list. By default each command keeps only its latest
 * call in the view state and replays it when the view reattaches, while showError runs once and is
 * not kept.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface PartnersInvoicesListView : BaseMvpView {
    
    fun setRefreshing(isRefreshing: Boolean)
    
    fun showInvoices(invoices: List<Any>)

    fun hideLoading2()
    
    @OneExecution
    fun showError()
}
