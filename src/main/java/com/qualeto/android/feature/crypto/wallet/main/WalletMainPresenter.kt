/*
 * Drives the wallet main tabs once the first view attaches. It subscribes to CryptoMain UI events
 * to switch tabs, then loads the account to decide whether to hide secondary tabs before it
 * selects the wallet tab.
 */
package com.qualeto.android.feature.crypto.wallet.main

import com.qualeto.android.R
import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import bank.repository.BankAccountRepository

class WalletMainPresenter(
    private val accountRepository: BankAccountRepository
) : BaseMvpPresenter<WalletMainView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Registered under the presenter's name on the main dispatcher, so the itemRes of every
        // CryptoMain event becomes a tab selection.
        EventBus.subscribe("WalletMainPresenter", Dispatchers.Main, Ui.CryptoMain::class.java) {
            viewState?.selectTab(it.itemRes)
        }

        scope.launch {
            val account = accountRepository.getRkoAccount()

            // View changes go to the main context. Tabs are hidden only for an ACTIVE account, so
            // a null account keeps them, and hiding happens before the default wallet tab is
            // selected.
            AppUtils.withMainContext {
                if (account?.status == BankAccount.BankAccountStatus.ACTIVE) {
                    viewState.hideSecondaryTabs()
                }
                viewState?.selectTab(R.id.nav_action_wallet)
            }
        }
    }
}
