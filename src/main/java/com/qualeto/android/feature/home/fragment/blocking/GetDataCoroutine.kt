/*
 * Fetches client details and, on the main thread, shows the blocked state when the status is
 * IMSI_BLOCKED and then hides progress.
 */
package com.qualeto.android.feature.home.fragment.blocking

import app.util.AppUtils
import com.qualeto.android.domain.entity.client.ClientDetails
import app.crypto.result.Result

private suspend fun ImsiRestrictionsPresenter.getDataCoroutine() {
  val result = imsiRepository.fetchClientDetails()

  if (result is Result.Success2<*>) {
    val data = result.data as ClientDetails
    AppUtils.withMainContext {
      if (data.status == ClientDetails.Status.IMSI_BLOCKED) {
        viewState.showImsiBlocked()
      }
      viewState.hideProgress()
    }
  } else {
    // On failure, handleServerError runs outside the main context, and progress is still hidden
    // afterwards.
    handleServerError(result, null)
    AppUtils.withMainContext {
      viewState.hideProgress()
    }
  }
}
