/*
 * Starts two collectors on the presenter's scope when the first view attaches, each given this
 * presenter so it can reach its state and view.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.peltaria.AccountingInteractor
import app.peltaria.ServicesInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
class ForTodayPresenter(
    val accountingInteractor: AccountingInteractor,
    val activeAccountsInteractor: ServicesInteractor,
    ) : BaseMvpPresenter<AccountingView2>() {
    var amount: Double? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Separate launches let the collectors run independently, so one suspending does not hold
        // up the other.
        scope.launch { AccountingStatusCollector(this@ForTodayPresenter).run() }
        scope.launch { CheckAccountStatusCollector(this@ForTodayPresenter).run() }
    }

}
