/*
 * Hides the upload progress indicator and passes true for the upload error flag; the view decides
 * how that flag is shown.
 */
package com.qualeto.android.feature.payment.file1c.fragment

import kotlinx.coroutines.CoroutineScope

class ResetLoadingStateAction(presenter: FromFile1cPresenter) {
    val presenter: FromFile1cPresenter = presenter

    @Suppress("SpellCheckingInspection")
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        this.presenter.viewState.setProgressVisible(false, true)
    }

}
