/*
 * Clears the view's loading flag; refresh calls this after a successful request.
 */
package com.qualeto.android.services.feature.peltaria.ui.main

internal suspend fun PeltariaMainPresenter.hideLoading() {
    viewState.setLoading(false)
}
