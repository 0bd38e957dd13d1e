/*
 * Builds a coroutine block that passes the given account's name, which may be null, to the closing
 * screen.
 */
package com.qualeto.android.presentation.presenter.business_account.management.closing

import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.CoroutineScope

internal fun ClosingAccountPresenter.showAccountNameBlock(account: BankAccount): suspend CoroutineScope.() -> Unit = {
    viewState?.showAccountName(account.name)
}
