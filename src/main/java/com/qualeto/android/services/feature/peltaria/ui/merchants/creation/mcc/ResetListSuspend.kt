/*
 * Clears every loaded group's filter, shows the full list, then hides the loading state.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc

internal suspend fun MccSelectionPresenter.resetList() {
    allMccs.forEach { mcc -> mcc.filter = "" }
    viewState.showItems(allMccs)
    viewState.setLoading(false, false)
}
