/*
 * Sends the message to the view's showSnack in dark theme mode.
 */
package com.qualeto.core.ui.common.presentation

import com.qualeto.core.data.entity.ui.enums.ThemeMode

fun BaseMvpPresenter<BaseMvpView>.showSnackContinuation(message: String) {
    viewState.showSnack(message, ThemeMode.DARK)
}
