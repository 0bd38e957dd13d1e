/*
 * Shows every Forms entry in declaration order, split into groups of at most nine.
 */
package com.qualeto.android.payments.ui

import com.qualeto.android.payments.ui.enums.Forms

@Suppress("FunctionName")
suspend fun ShowAllFormsSuspend(presenter: PaymentsPresenter) {
    presenter.viewState.showForms(Forms.entries.chunked(9))
}
