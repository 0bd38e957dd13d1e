package com.qualeto.android.presentation.view.main

import base.BaseView
import chat.message.ChatMessage
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Navigation fires once; only showBottomBar is replayed to a reattached view.
 */
@OneExecution
interface MainView : BaseView {

    fun openHome()

    fun openLogin()

    @AddToEndSingle
    fun showBottomBar()

    fun showTab(message: ChatMessage)

    fun hideTabs()

    fun restartApp()
}
