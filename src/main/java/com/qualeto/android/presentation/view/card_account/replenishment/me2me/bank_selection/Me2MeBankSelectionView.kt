/*
 * View contract for picking a Me2Me bank; the list, the chosen bank and the loading flag keep
 * their last call so a reattached view gets them back.
 */
package com.qualeto.android.presentation.view.card_account.replenishment.me2me.bank_selection

import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface Me2MeBankSelectionView : BaseMvpView {
    fun showBanks(banks: List<Me2MeBank>)

    fun showSelectedBank(
        name: String,
        identity: String,
    )

    fun setSelectionLoading(visible: Boolean)

    /**
     * Runs once, so a view recreated afterwards is not closed again.
     */
    @OneExecution
    fun closeSelectionScreen()
}
