/*
 * Screen contract for the merchants list. Under AddToEndSingle each command replaces its earlier
 * copy and is replayed on reattach, while showError and showMerchant, marked OneExecution, run
 * once only.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants

import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface MerchantsListView : BaseMvpView {

    fun showEmptyState()

    fun setLoading(inProgress: Boolean)

    @OneExecution
    fun showError()

    fun showMerchants(merchants: List<Merchant>)

    fun hideContent()

    @OneExecution
    fun showMerchant(merchant: Merchant)
}
