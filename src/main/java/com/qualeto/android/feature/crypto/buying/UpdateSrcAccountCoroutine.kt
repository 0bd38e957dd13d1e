/*
 * Shows the stored source account, if any, then rechecks the current amount's restrictions with
 * delay.
 */
package com.qualeto.android.feature.crypto.buying

internal suspend fun updateSrcAccount(presenter: BuyingCryptoPresenter) {
    presenter.viewState.showBankAccount(presenter.bankAccount ?: return)
    presenter.checkRestrictions(presenter.amount, isDelay = true)
}
