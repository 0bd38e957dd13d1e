/*
 * Root screen contract for start, intro, dashboard, tab, badge and menu commands; each runs once
 * and is not replayed.
 */
package com.qualeto.android.presentation.view.root

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface RootView : BaseMvpView {

    fun showStart()

    fun showIntro()

    fun showDashboard()

    fun selectTab(index: Int, visible: Boolean)

    fun showBadge(count: Int)

    fun selectItem(index: Int)

    fun showMenu()

    fun hideMenu()
}
