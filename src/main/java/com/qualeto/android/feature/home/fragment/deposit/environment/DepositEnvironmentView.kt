/*
 * Declares the Moxy view contract for showing progress, content and a LandaRixInfo. The latest
 * call of each command is replayed when a view reattaches, except showContent, which runs only
 * once.
 */
package com.qualeto.android.feature.home.fragment.deposit.environment

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.landarix.LandaRixInfo

@AddToEndSingle
interface DepositEnvironmentView : BaseMvpView {

    fun showProgress(show: Boolean)

    @OneExecution
    fun showContent(show: Boolean)

    fun showEnvironment(environment: LandaRixInfo)
}
