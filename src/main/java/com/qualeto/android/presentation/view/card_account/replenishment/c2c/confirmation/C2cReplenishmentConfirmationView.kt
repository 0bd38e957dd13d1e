/*
 * View contract for the C2c replenishment confirmation screen; Moxy keeps each method's last call
 * and replays it when a view reattaches.
 */
package com.qualeto.android.presentation.view.card_account.replenishment.c2c.confirmation

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface C2cReplenishmentConfirmationView : BaseMvpView {
    fun setConfirmButtonEnabled(enabled: Boolean)

    fun showConfirmationError(message: String)
}
