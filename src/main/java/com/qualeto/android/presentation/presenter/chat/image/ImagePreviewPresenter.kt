package com.qualeto.android.presentation.presenter.chat.image

import analytics2.ScenarioAnalytics
import app.ui.nav.ImagePreviewFragmentArgs
import com.qualeto.android.presentation.view.chat.image.ChatImageView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState

/**
 * Carries only the navigation args and analytics; no lifecycle or view logic is overridden.
 */
@InjectViewState
class ImagePreviewPresenter(
    val interactor: ImagePreviewFragmentArgs,
    val analytics: ScenarioAnalytics
) : BaseMvpPresenter<ChatImageView>()
