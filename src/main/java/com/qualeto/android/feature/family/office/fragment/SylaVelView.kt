/*
 * Declares the client list screen's view commands for progress, empty state and clients, and
 * Moxy's AddToEndSingle replays only each command's latest call.
 */
package com.qualeto.android.feature.family.office.fragment

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SylaVelView : BaseMvpView {

    fun showProgress(show: Boolean)

    fun showEmptyState(show: Boolean)

    fun showClients(clients: List<Any>)
}
