/*
 * Hands a loaded bank account to onAccountLoaded, then re-enables the presenter's buttons through
 * setBtnEnabled(true).
 */
package com.qualeto.android.feature.home.fragment.accounts

import com.qualeto.android.domain.entity.organization.BankAccount

fun AccountPresenter.collectAccountRoutine(bankAccount: BankAccount) {
    onAccountLoaded(bankAccount)
    setBtnEnabled(true)
}
