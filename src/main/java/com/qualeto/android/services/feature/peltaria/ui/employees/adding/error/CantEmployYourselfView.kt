/*
 * Commands of the error screen: setButtonActions keeps its latest call for replay to a re-attached
 * view, while goBack runs only once.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.error

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
internal interface CantEmployYourselfView : BaseMvpView {

    @OneExecution
    fun goBack()

    fun setButtonActions(howtoUrl: String?, tgBotUrl: String?)

}
