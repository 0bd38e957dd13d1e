/*
 * Marks the chat view's first page as selected only when index is 0.
 */
package com.qualeto.android.presentation.presenter.chat

fun updateChatPageVisibility(presenter: ChatPagePresenter, index: Int) {
    presenter.viewState.setFirstPageSelected(index == 0)
}
