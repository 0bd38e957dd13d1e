/*
 * Declares the merchant screen's view commands, which the presenter's lambdas call to show the
 * merchant, progress, refresh and messages.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Under Moxy's AddToEndSingle, only the last call of each command is kept and replayed when a view
 * reattaches.
 */
@AddToEndSingle
interface MerchantView : BaseMvpView {
    fun showMerchant(merchant: Merchant?)

    /**
     * OneExecution commands like this one run once and are not replayed on reattach.
     */
    @OneExecution
    fun showMerchantDetails(merchant: Merchant?)

    fun setLoading(loading: Boolean)

    fun setPaymentsInProgress(inProgress: Boolean)

    fun hideRefreshing()

    @OneExecution
    fun showErrorMessage(message: String?)

    @OneExecution
    fun showMessage(message: String?)

    @OneExecution
    fun showMessageResId(messageResId: Int)

    @OneExecution
    fun showStatusUnavailable()
}
