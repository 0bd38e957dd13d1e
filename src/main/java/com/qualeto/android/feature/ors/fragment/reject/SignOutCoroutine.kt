package com.qualeto.android.feature.ors.fragment.reject

import com.google.android.gms.internal.mlkit_common.z_2
import app.crypto.result.Result

internal suspend fun RejectPresenter.signOutCoroutine() {
    signOutUseCase.logoutRemote().apply {
        // Both outcomes hide progress, but only success goes on to syncAccount.
        when (this) {
            is Result.Success -> z_2.o {
                viewState.showProgress(false)
                syncAccount()
            }
            else -> {
                z_2.o {
                    viewState.showProgress(false)
                }
                // Runs after the progress-hiding block is submitted.
                handleServerError(this, null)
            }
        }
    }
}
