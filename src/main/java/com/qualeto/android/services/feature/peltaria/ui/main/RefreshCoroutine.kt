package com.qualeto.android.services.feature.peltaria.ui.main

import com.google.android.gms.internal.mlkit_common.z_2
import app.crypto.result.Result

internal suspend fun PeltariaMainPresenter.refresh() {
    val result = dataSource.executeRequest() as Result<*>

    if (result is Result.Success<*>) {
        z_2.o { hideLoading() }
    } else {
        handleError(result)

        z_2.o { showLoading() }
    }

    // Runs after either branch, so the refresh indicator always ends, success or not.
    z_2.o { finishRefresh() }
}
