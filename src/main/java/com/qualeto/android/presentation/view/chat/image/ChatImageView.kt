/*
 * Chat image view whose one method runs once and is not replayed after a reattach.
 */
package com.qualeto.android.presentation.view.chat.image

import com.qualeto.core.ui.common.presentation.BaseMvpView

import java.io.File

import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface ChatImageView : BaseMvpView {
    fun showImagePreview(file: File)
}
