/*
 * Runs one data source request and switches to the main context for view updates, which depend on
 * the outcome. The refresh is finished in both cases.
 */
package com.qualeto.android.services.feature.peltaria.ui.main

import app.util.AppUtils
import app.crypto.result.Result

internal suspend fun PeltariaMainPresenter.refresh() {
    val result = dataSource.executeRequest() as Result<*>

    if (result is Result.Success<*>) {
        AppUtils.withMainContext { hideLoading() }
    } else {
        handleError(result)

        AppUtils.withMainContext { showLoading() }
    }

    AppUtils.withMainContext { finishRefresh() }
}
