/*
 * On first attach, starts two coroutines in the presenter's scope. One collects the card account
 * through collectCardAccount with this presenter, and the other runs getBanks. Neither waits for
 * the other, so they can finish in either order.
 */
package com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_selection

import bank.repository.BankAccountRepository
import com.qualeto.android.presentation.view.card_account.replenishment.me2me.bank_selection.Me2MeBankSelectionView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import bankselection.collectCardAccount
import bankselection.getBanks
import kotlinx.coroutines.launch
import app.sbp.facade.SbpMe2MeFacade

class FpsMe2MeBankSelectionPresenter(
    val accountRepository: BankAccountRepository,
    val bankInteractor: SbpMe2MeFacade,
) : BaseMvpPresenter<Me2MeBankSelectionView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch { collectCardAccount(this@FpsMe2MeBankSelectionPresenter) }
        scope.launch { getBanks() }
    }
}
