/*
 * Declares the calls the bank-list presenter makes on its screen: loading, full and filtered
 * lists, error and empty state.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.bank_list

import app.sbp.SbpBankInfo
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * Moxy keeps only the latest call of each command and replays it to a reattached view.
 */
@AddToEndSingle
interface SbpSettingsBankListView: BaseMvpView {

    fun showLoading(isLoading: Boolean)

    fun showBanks(banks: List<SbpBankInfo>?)

    fun showBankSearchResults(banks: List<SbpBankInfo>?)

    fun showError()

    fun showEmptyState()

    override fun hideProgress()
}
