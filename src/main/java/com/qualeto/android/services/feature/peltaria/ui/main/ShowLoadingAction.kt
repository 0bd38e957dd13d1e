/*
 * Sets the view's loading flag on; refresh calls this on its error path.
 */
package com.qualeto.android.services.feature.peltaria.ui.main

internal suspend fun PeltariaMainPresenter.showLoading() {
    viewState.setLoading(true)
}
