/*
 * Supplies Moxy with a new ChatViewState on each request, serving as the chat page presenter's
 * view state.
 */
package com.qualeto.android.presentation.presenter.chat

import com.qualeto.android.presentation.view.chat.ChatViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChatPagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ChatViewState()
}
