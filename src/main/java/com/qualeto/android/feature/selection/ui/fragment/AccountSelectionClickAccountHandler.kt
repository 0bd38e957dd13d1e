/*
 * Handles a tap on one account: posts a home-tab event, hands the account id to the presenter's
 * selector, then hides progress on the main context.
 */
package com.qualeto.android.feature.selection.ui.fragment

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage

/** Реализует выбор конкретного счёта и публикует домашнюю вкладку в зависимости от типа счёта. */
class AccountSelectionClickAccountHandler(
    private val account: BankAccount,
    private val presenter: AccountSelectionPresenter,
) {

    suspend fun handle() {
        // RKO and ADDITIONAL map to tab 0 and CARD to tab 1; any other type posts no event and
        // selects nothing below.
        when (account.accType) {
            AccountType.RKO, AccountType.ADDITIONAL -> EventBus.post(HomePage(index = 0))
            AccountType.CARD -> EventBus.post(HomePage(index = 1))
            else -> Unit
        }

        val selector = presenter.viDependency.value
        when (account.accType) {
            AccountType.RKO, AccountType.ADDITIONAL -> selector.select(accountId = account.id)
            AccountType.CARD -> selector.selectPersonal(accountId = account.id)
            else -> Unit
        }

        // This runs for every type, so progress is hidden even when nothing was selected.
        AppUtils.withMainContext { (presenter.viewState as AccountSelectionView).hideProgress() }
    }
}
