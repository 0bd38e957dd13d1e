/*
 * Finishes a file check that has no result to show by calling the presenter's reset.
 */
package com.qualeto.android.feature.payment.file1c.fragment

import kotlinx.coroutines.CoroutineScope

class CheckFileDoneAction(presenter: FromFile1cPresenter) {
    val presenter: FromFile1cPresenter = presenter

    @Suppress("SpellCheckingInspection")
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        this.presenter.reset()
    }

}
