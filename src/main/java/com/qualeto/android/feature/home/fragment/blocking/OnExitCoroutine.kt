/*
 * Logs out remotely; on success it syncs the account on the main thread, otherwise it passes the
 * result to handleServerError.
 */
package com.qualeto.android.feature.home.fragment.blocking

import app.util.AppUtils
import app.crypto.result.Result

private suspend fun ImsiRestrictionsPresenter.onExitCoroutine() {
  when (val result = clientRepository.logoutRemote()) {
    is Result.Success2<*> -> AppUtils.withMainContext { syncAccount() }
    else -> handleServerError(result, null)
  }
}
