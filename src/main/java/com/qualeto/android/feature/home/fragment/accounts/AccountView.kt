/*
 * Declares the commands the accounts presenter sends to its Moxy view. These cover account and
 * organization data, titles, hints, balance figures and bar, confirmation dialogs and messages,
 * and toggles for loading, refresh, swipe, balance, transfers, status and options.
 */
package com.qualeto.android.feature.home.fragment.accounts

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Under this strategy, the view state keeps only the latest call of each method. It replays those
 * calls to a newly attached view, so a recreated screen gets back its last values.
 */
@AddToEndSingle
interface AccountView : BaseMvpView {

    fun showAccount(account: BankAccount)
    fun showAccountName(name: String)
    fun showAccountActions(hasBalance: Boolean, isBlocked: Boolean, type: OrganizationType)

    fun showEmptyState()
    fun showOrganizationType(type: OrganizationType?)
    fun showOrganizationName(name: String)
    fun showTitle(title: String)
    fun showTitleRes(titleRes: Int, args: String)

    fun showHint(labelRes: Int, hint: String?)

    fun showBalanceDetails(total: String, reserved: String, ratio: Float)
    fun showBalanceBar(targetPercentage: Float, red: Int, green: Int, animate: Boolean)

    fun showConfirmDialog(closeAccountPrompt: Boolean, onConfirm: () -> Unit)
    fun showMessageRes(labelRes: Int)

    /**
     * The balance changed while the same account stayed shown.
     */
    fun showAccountAmountAnimation()

    fun setLoading(loading: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun setProgressVisible(visible: Boolean)
    fun setSwipeEnabled(enabled: Boolean)
    fun setBalanceVisible(visible: Boolean)
    fun setTransfersEnabled(enabled: Boolean)
    fun setStatusVisible(visible: Boolean)

    /**
     * Uses the same strategy as the interface, so only the latest visibility call is kept.
     */
    @AddToEndSingle
    fun setOptionsVisible(pressed: Boolean)

}
