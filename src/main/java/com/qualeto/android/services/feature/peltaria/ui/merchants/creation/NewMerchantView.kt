/*
 * Moxy view contract for the merchant creation screen. The interface-level AddToEndSingle strategy
 * keeps the latest call of each method for a reattached view.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation

import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.model3.Code
import app.model.service.CreateMerchantData
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface NewMerchantView : BaseMvpView {
    // region === Data ===
    fun showMcc(mcc: Code, rubric: String)
    /**
     * OneExecution commands are delivered once and not replayed, so a recreated view does not show
     * the created merchant again.
     */
    @OneExecution
    fun showMerchant(merchant: Merchant)
    @OneExecution
    fun showCreateError()
    // endregion

    @OneExecution
    fun showRetry()

    fun setPaymentOptions(isOnline: Boolean, isOffline: Boolean)
    @OneExecution
    fun showDraft(draft: CreateMerchantData)
    fun showSite(site: String)

    // region === State ===
    fun setSubmitEnabled(enabled: Boolean)
    fun setLoading(isLoading: Boolean)
    // endregion

    fun setButtonEnabled(enabled: Boolean)
}
