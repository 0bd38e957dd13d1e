/*
 * Runs remote logout for the presenter, and both outcomes hide progress on the main context. On
 * success it then calls syncAccount there; on failure it afterwards passes the result to
 * handleServerError.
 */
package com.qualeto.android.feature.ors.fragment.reject

import app.util.AppUtils
import app.crypto.result.Result

internal suspend fun RejectPresenter.signOutCoroutine() {
    signOutUseCase.logoutRemote().apply {
        when (this) {
            is Result.Success -> AppUtils.withMainContext {
                viewState.showProgress(false)
                syncAccount()
            }
            else -> {
                AppUtils.withMainContext {
                    viewState.showProgress(false)
                }
                handleServerError(this, null)
            }
        }
    }
}
