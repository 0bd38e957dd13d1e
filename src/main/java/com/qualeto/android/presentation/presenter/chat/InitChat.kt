/*
 * Invoking it hands the stored result to the presenter's handleError.
 */
package com.qualeto.android.presentation.presenter.chat

import app.crypto.result.Result

class InitChat(val presenter: ChatPagePresenter, val result: Result<*>) {
    suspend operator fun invoke() = presenter.handleError(result)
}
