package com.qualeto.android.services.feature.peltaria.ui.main

import app.util.UiHelpers
import app.crypto.result.Result

internal suspend fun PeltariaMainPresenter.refresh() {
    val result = dataSource.executeRequest() as Result<*>

    if (result is Result.Success<*>) {
        UiHelpers.withMainContext { hideLoading() }
    } else {
        handleError(result)

        UiHelpers.withMainContext { showLoading() }
    }

    // Runs after either branch, so the refresh indicator always ends, success or not.
    UiHelpers.withMainContext { finishRefresh() }
}
