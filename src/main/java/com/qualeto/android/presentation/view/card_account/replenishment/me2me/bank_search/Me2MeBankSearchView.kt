/*
 * View contract for searching Me2Me banks: the bank list, the loading flag and the empty-state
 * flag are kept as each method's last call and replayed on reattach, while clearing the query runs
 * once.
 */
package com.qualeto.android.presentation.view.card_account.replenishment.me2me.bank_search

import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface Me2MeBankSearchView : BaseMvpView {
    fun showBanks(banks: List<Me2MeBank>)

    fun setSearchLoading(visible: Boolean)

    fun setEmptyStateVisible(visible: Boolean)

    @OneExecution
    fun clearSearchQuery()
}
