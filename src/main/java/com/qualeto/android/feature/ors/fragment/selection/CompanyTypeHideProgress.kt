/*
 * Hides the selection screen's progress bar through the presenter's view state.
 */
package com.qualeto.android.feature.ors.fragment.selection

internal fun SelectionPresenter.companyTypeHideProgress() {
    (viewState as SelectionView).setProgressVisible(false)
}
