/*
 * Gives the presenter one command, showNewClient, which Moxy delivers once and does not replay.
 */
package com.qualeto.android.presentation.view.auth.new_client

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface NewClientView : BaseMvpView {
    fun showNewClient()
}
