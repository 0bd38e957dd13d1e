/*
 * Hands the destination account to the view state's showAccount for binding.
 */
package com.qualeto.android.feature.home.fragment.deposit

import com.qualeto.android.domain.entity.organization.BankAccount

internal suspend fun PendingDepositPresenter.showDstAccountSuspend(dstAccount: BankAccount) {
    viewState.showAccount(dstAccount)
}
