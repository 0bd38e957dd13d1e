/*
 * Shows a general error from a bad-content response, using showError rather than
 * showBadContentError; a null title or message falls back to an empty string.
 */
package com.qualeto.android.feature.payment.file1c.fragment

import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.CoroutineScope

class ShowErrorAction(presenter: FromFile1cPresenter, content: Error.BadContent) {
    val content: Error.BadContent = content
    val presenter: FromFile1cPresenter = presenter

    @Suppress("SpellCheckingInspection")
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        this.presenter.viewState.showError(this.content.title.orEmpty(), this.content.message.orEmpty())
    }

}
