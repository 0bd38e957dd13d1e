package com.qualeto.android.presentation.presenter.chat.image

import analytics.ScenarioAnalytics
import app.ui.nav.ImagePreviewFragmentArgs
import com.qualeto.android.presentation.view.chat.image.ChatImageView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import android.net.Uri
import app.share.image.ShareImageCoroutine
import kotlinx.coroutines.launch
import org.koin.core.component.get
import moxy.InjectViewState

/**
 * Carries only the navigation args and analytics; no lifecycle or view logic is overridden.
 */
@InjectViewState
class ImagePreviewPresenter(
    val interactor: ImagePreviewFragmentArgs,
    val analytics: ScenarioAnalytics
) : BaseMvpPresenter<ChatImageView>() {

    /** The toolbar's back button and a zoom-mode change close the preview. */
    fun onCloseClicked() {
        viewState.closeScreen()
    }

    /** Shares the content behind the previewed uri through a copy in the cache dir. */
    fun onShareClicked(uri: Uri) {
        scope.launch { ShareImageCoroutine(uri, get(), this@ImagePreviewPresenter).run() }
    }
}
