package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc

import com.google.android.gms.internal.mlkit_common.z_2
import app.crypto.result.Result

internal suspend fun mccInitListCoroutine(presenter: MccSelectionPresenter) {
    // A null result and a success both go on to collect the cache. Any other result is reported as
    // a server error.
    when (val mcc = presenter.mccRepository.getMcc()) {
        null,
        is Result.Success<*>,
        -> {
            presenter.mccRepository.cache.collect {
                if (it != null) {
                    presenter.allMccs = ArrayList(it)
                }
                z_2.o { presenter.viewState.setLoading(true, true) }
            }
        }
        else -> {
            presenter.handleServerError(mcc as Result<*>, null)
            z_2.o { presenter.viewState.setLoading(true, true) }
        }
    }
}
