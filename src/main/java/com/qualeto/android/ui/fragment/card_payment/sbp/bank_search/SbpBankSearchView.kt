/*
 * Moxy view contract for bank search: list, progress and empty-state calls replay their last value
 * on reattach, while selection and error fire once.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import com.qualeto.android.domain.entity.sbp.Detail
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface SbpBankSearchView : BaseMvpView {
    fun showBanks(banks: List<Detail>)
    fun showProgress(isLoading: Boolean)
    fun showEmptyState(show: Boolean)
    @OneExecution
    fun returnSelectedBank(detail: Detail)
    @OneExecution
    fun showError()
}
