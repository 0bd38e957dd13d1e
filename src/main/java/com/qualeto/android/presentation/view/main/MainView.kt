package com.qualeto.android.presentation.view.main

import android.net.Uri
import chat.message.ChatMessage
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import views.DeepLinkView

/**
 * Navigation fires once; only showBottomBar is replayed to a reattached view.
 */
@OneExecution
interface MainView : BaseMvpView, DeepLinkView {

    fun openHome()

    fun openLogin()

    @AddToEndSingle
    fun showBottomBar()

    fun showTab(message: ChatMessage)

    fun hideTabs()

    fun restartApp()

    /**
     * A file shared into the app (ACTION_SEND) that passed the presenter's checks.
     */
    fun shareExtension(uri: Uri)
}
