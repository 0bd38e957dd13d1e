package com.qualeto.android.feature.home.fragment.accounts

import com.google.android.gms.internal.mlkit_common.z_2

internal suspend fun AccountPresenter.checkBlocking() {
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

    // Stored before the view update because setOptionsVisible also reads buttonEnabled, so both
    // paths show the same state.
    buttonEnabled = access
    z_2.o {
        viewState.setTransfersEnabled(buttonEnabled)
    }
}
