package com.qualeto.android.presentation.presenter.chat.image

import com.qualeto.android.presentation.view.chat.image.ChatImageViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this by the presenter's name plus $$ViewStateProvider; each call returns a new
 * ChatImageViewState for the image preview.
 */
class `ImagePreviewPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ChatImageViewState()
}
