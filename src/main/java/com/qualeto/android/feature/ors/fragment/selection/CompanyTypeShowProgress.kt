/*
 * Shows the fade overlay on the selection screen through the presenter's view state.
 */
package com.qualeto.android.feature.ors.fragment.selection

internal fun SelectionPresenter.companyTypeShowProgress() {
    (viewState as SelectionView).setFadeVisible(true)
}
