/*
 * Builds a coroutine block that, when run, shows on the presenter's view the items that buildItems
 * makes from the given TrustLevel's data.
 */
package com.qualeto.android.feature.profile.level

import app.ui.model.DashboardItem
import kotlinx.coroutines.CoroutineScope

internal fun showTrustLevelOnFirstAttach(
    presenter: LevelOfTrustPresenter,
    result: DashboardItem.TrustLevel
): suspend CoroutineScope.() -> Unit = {
    presenter.viewState.showTrustLevelItems(presenter.buildItems(result.data))
}
