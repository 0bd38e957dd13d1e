/*
 * Declares the commands a presenter sends to the payment-accepting screen through Moxy's view
 * state, where by default each command replaces the previous call of the same method and is
 * replayed on reattach.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.accepting

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface AcceptingView : BaseMvpView {
    fun setLoading(loading: Boolean)
    fun setAcceptEnabled(enabled: Boolean)
    fun showLinks(hasLinks: Boolean, links: LiveData<PagedList<Link>>)
    fun showCopied(message: String)
    /**
     * These run once and are not replayed on reattach.
     */
    @OneExecution
    fun navigateBack()
    fun stopRefreshing() = hideProgress()
    @OneExecution
    fun showAcceptedDialog()
    fun showError(message: String)
    @OneExecution
    fun openLinkDetail(link: Link)
    @OneExecution
    fun showSuccess()
}
