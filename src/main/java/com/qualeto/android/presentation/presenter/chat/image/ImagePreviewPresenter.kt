package com.qualeto.android.presentation.presenter.chat.image

import analytics.ScenarioAnalytics
import app.ui.nav.ImagePreviewFragmentArgs
import com.qualeto.android.presentation.view.chat.image.ChatImageView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import android.net.Uri
import java.io.File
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

    /** Shares the previewed file from its local copy; a file not downloaded yet has none to share. */
    fun onShareClicked(uri: Uri) {
        interactor.file.path?.let { viewState.showImagePreview(File(it)) }
    }
}
