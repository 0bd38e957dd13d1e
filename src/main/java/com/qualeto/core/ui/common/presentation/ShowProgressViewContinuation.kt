/*
 * Asks the view state, if present, to show progress with fixed arguments.
 */
package com.qualeto.core.ui.common.presentation

import com.qualeto.android.R

fun BaseMvpPresenter<BaseMvpView>.showProgressViewContinuation(): Unit? {
    return viewState?.showProgress(0, R.color.transparent_black_alpha_50, true, true)
}
