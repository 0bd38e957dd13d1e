package com.qualeto.android.presentation.view.common.deep_linking.preload

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * showPreload runs once and is not replayed to a reattached view.
 */
@OneExecution
interface PreloadView : BaseMvpView {
    fun showPreload()
}
