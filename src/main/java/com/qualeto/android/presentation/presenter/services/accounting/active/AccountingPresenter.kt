/*
 * Passes the position from the fragment arguments to the view when the first view attaches.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState
import app.debt.AccountingFragmentArgs
import analytics.AnalyticsTracker

@InjectViewState
class AccountingPresenter(
    val accountSummary: AccountingFragmentArgs,
    val analytics: AnalyticsTracker
) : BaseMvpPresenter<AccountingView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // With a one-shot strategy, a recreated view does not receive this count again.
        viewState?.showCount(accountSummary.position)
    }
}
