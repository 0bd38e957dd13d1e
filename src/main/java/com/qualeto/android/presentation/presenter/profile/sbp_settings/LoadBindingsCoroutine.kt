/*
 * Fetches the SBP bindings. On success, their non-null entries go to the view on the main thread.
 * Any other result goes to the shared server-error handler.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings

import app.util.AppUtils
import app.crypto.result.Result

/**
 * Загрузка списка привязок СБП
 *
 */
internal suspend fun SbpSettingsPresenter.loadBindings() {
    val result = bindingRepository.fetchLimits()
    when (result) {
        is Result.Success -> {
            AppUtils.withMainContext {
                viewState?.showBindings(
                    result.data.filterNotNull().toTypedArray()
                )
            }
        }

        else -> {
            handleServerError(result, null)
        }
    }
    // Runs after either branch, so the loading indicator is hidden on failure too.
    AppUtils.withMainContext {
        viewState?.showLoading(false)
    }
}
