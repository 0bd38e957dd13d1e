/*
 * Lists the commands the presenter sends to the treasury screen: flags, page, details, hints and
 * messages.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Moxy keeps only each method's latest call and replays it to a reattached view.
 */
@AddToEndSingle
interface UfkView : BaseMvpView {

    fun setRefreshing(value: Boolean)

    fun setLoading(value: Boolean)

    fun setErrorVisible(value: Boolean)

    fun setNextEnabled(value: Boolean)

    fun setBackEnabled(value: Boolean)
    fun setCurrentPage(pageFor: Int)

    fun showTreasuryInfo(account: String?, bankName: String?, bic: String?, bankCs: String?)
    /**
     * This hint runs once and is not replayed when the view reattaches.
     */
    @OneExecution
    fun showPageHint()

    fun showEmptyState()

    @OneExecution
    fun showMessage(messageRes: Int)

    fun resetForm()
}
