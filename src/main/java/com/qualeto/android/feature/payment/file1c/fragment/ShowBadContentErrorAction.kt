/*
 * Shows a bad-content error dialog built from a server error.
 */
package com.qualeto.android.feature.payment.file1c.fragment

import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.CoroutineScope

class ShowBadContentErrorAction(presenter: FromFile1cPresenter, content: Error.BadContent) {
    val content: Error.BadContent = content
    val presenter: FromFile1cPresenter = presenter

    @Suppress("SpellCheckingInspection")
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A null title or message becomes an empty string through orEmpty, which fits the view's
        // non-null String parameters.
        this.presenter.viewState.showBadContentError(this.content.title.orEmpty(), this.content.message.orEmpty())
    }
}
