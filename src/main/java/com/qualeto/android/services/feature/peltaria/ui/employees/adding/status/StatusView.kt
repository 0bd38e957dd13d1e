/*
 * Commands of the status screen: the text and button commands keep their latest call and replay it
 * to a re-attached view, while goBack runs only once.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.status

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
internal interface StatusView : BaseMvpView {

    @OneExecution
    fun goBack()

    fun setTitleAndDescription(title: String, description: String)

    fun showActionButton(noMerchants: Boolean, howtoUrl: String?)
}
