/*
 * Runs the repository's blocking check for the current account, passing the presenter's handler
 * for each outcome. It then stores the returned access flag in buttonEnabled and pushes it to the
 * view on the main context.
 */
package com.qualeto.android.feature.home.fragment.accounts

import app.util.AppUtils

internal suspend fun AccountPresenter.checkBlocking() {
    // A null bankAccount passes a null account number.
    val access = accountRepository.checkBlocking(
        this::onAccountBlocked,
        this::onAccountArrested,
        this::onAccountSuspended,
        this::onClientBlocked,
        this::onDocumentsExpired,
        this::onVerificationRequired,
        this::onDebtFound,
        this::onBlockingCheckFailed,
        bankAccount?.accNumber,
    )

    // Stored before the thread switch so setOptionsVisible, which also reads buttonEnabled, sees
    // the same value.
    buttonEnabled = access
    AppUtils.withMainContext {
        viewState.setTransfersEnabled(buttonEnabled)
    }
}
