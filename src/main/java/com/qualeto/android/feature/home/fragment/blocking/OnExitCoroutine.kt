package com.qualeto.android.feature.home.fragment.blocking

import com.google.android.gms.internal.mlkit_common.z_2
import app.crypto.result.Result

private suspend fun ImsiRestrictionsPresenter.onExitCoroutine() {
  // syncAccount runs only after a successful remote logout; failures go to handleServerError.
  when (val result = clientRepository.logoutRemote()) {
    is Result.Success2<*> -> z_2.o { syncAccount() }
    else -> handleServerError(result, null)
  }
}
