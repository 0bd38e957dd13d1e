/*
 * Forwards finishRefresh to the view state, doing nothing when it is null.
 */
package com.qualeto.android.services.feature.peltaria.ui.main

internal suspend fun PeltariaMainPresenter.finishRefresh() {
    viewState?.finishRefresh()
}
