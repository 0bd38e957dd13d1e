/*
 * Shows the parsed 1C file details from a successful check, then resets the presenter.
 */
package com.qualeto.android.feature.payment.file1c.fragment

import com.qualeto.android.domain.entity.payment.Parse1cFile
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.Result

class CheckFileSuccessAction(presenter: FromFile1cPresenter, result: Result.Success<Parse1cFile>) {
    val presenter: FromFile1cPresenter = presenter
    val result: Result.Success<Parse1cFile> = result

    @Suppress("SpellCheckingInspection")
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The view gets the data before reset runs, so the file info is shown first.
        this.presenter.viewState.showFileInfo(this.result.data)
        this.presenter.reset()
    }

}
