/*
 * Holds the latest AdditionalAccounts in a shared flow that replays one value, and patches single
 * balances into it. updateBalance sets saldo on the account with the matching number in place,
 * then re-emits that same object.
 */
package app.exchange.controls

import app.account.AdditionalAccounts
import app.bank.api.ChatApi
import app.ui.model.BankAccountBalance
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AdditionalAccountsInteractor(val dataSource: ChatApi) {

  private val balanceChannel = MutableSharedFlow<AdditionalAccounts?>(
    replay = 1
  )
  val balanceFlow = balanceChannel.asSharedFlow()

  suspend fun emitAccount(
    additionalAccounts: AdditionalAccounts
  ) {
    balanceChannel.emit(additionalAccounts)
  }

  suspend fun updateBalance(balance: BankAccountBalance?) {
    balance?.let {
      // Does nothing while the replay cache is empty, that is, before the first emitAccount. If no
      // account number matches, the accounts are re-emitted unchanged.
      balanceFlow.replayCache.firstOrNull()?.let { accounts ->
        accounts.clientAccounts?.find { it.number == balance.accountNumber }
            ?.run { saldo = balance.balance }
        emitAccount(accounts)
      }
    }
  }
}
