/*
 * Defines the Moxy view contract for the main screen. AddToEndSingle replays the last call of each
 * method to a reattached view, while the OneExecution error and support notices are delivered once
 * and never replayed.
 */
package com.qualeto.android.services.feature.peltaria.ui.main

import app.payment.presenter.BaseView
import app.model3.PeltariaMainItem
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface PeltariaMainView : BaseView {
    fun showItems(items: List<PeltariaMainItem>)

    fun setLoading(loading: Boolean)

    @OneExecution
    fun showErrorMessage()

    @OneExecution
    fun showSupportNotice()

    fun finishRefresh()
}
