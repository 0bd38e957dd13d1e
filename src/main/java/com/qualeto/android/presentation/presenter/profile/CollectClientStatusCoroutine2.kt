/*
 * For each account emitted by the client status flow, fetches the primary account and updates the
 * view's activity flags on the main context.
 */
package com.qualeto.android.presentation.presenter.profile

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount

public suspend fun ProfilePresenter.collectClientStatus() {
        bankAccountRepository.clientStatusFlow().collect { account ->
      val primary = bankAccountRepository.fetchAccount()
      AppUtils.withMainContext {
        viewState
          ?.setAllAccountsActive(
            account?.status == BankAccount.BankAccountStatus.ACTIVE
              || primary?.status == BankAccount.BankAccountStatus.ACTIVE,
          )
        // Unlike the flag above, this one ignores the fetched primary account.
        viewState
          ?.setPrimaryAccountActive(
            account?.status == BankAccount.BankAccountStatus.ACTIVE,
          )
      }
    }
  }
