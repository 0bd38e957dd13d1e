/*
 * Shows every Forms entry except FROM_FILE_1C, in groups of nine, so the last group may be
 * shorter.
 */
package com.qualeto.android.payments.ui

import com.qualeto.android.payments.ui.enums.Forms

@Suppress("FunctionName")
suspend fun ShowFormsWithoutFromFile(presenter: PaymentsPresenter) {
    presenter.viewState.showForms(Forms.entries.filter { it != Forms.FROM_FILE_1C }.chunked(9))
}
