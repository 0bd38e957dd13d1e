/*
 * Loads the MCC list into the selection presenter: a null or successful fetch starts collecting
 * the repository cache into allMccs, and any other result goes to the server error handler.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc

import app.util.AppUtils
import app.crypto.result.Result

internal suspend fun mccInitListCoroutine(presenter: MccSelectionPresenter) {
    when (val mcc = presenter.mccRepository.getMcc()) {
        null,
        is Result.Success<*>,
        -> {
            presenter.mccRepository.cache.collect {
                // A null emission keeps the previous list.
                if (it != null) {
                    presenter.allMccs = ArrayList(it)
                }
                AppUtils.withMainContext { presenter.viewState.setLoading(true, true) }
            }
        }
        else -> {
            presenter.handleServerError(mcc as Result<*>, null)
            AppUtils.withMainContext { presenter.viewState.setLoading(true, true) }
        }
    }
}
