/*
 * A presenter for ErrorDialogView with no logic of its own. Moxy injects its view state.
 */
package com.qualeto.android.presentation.presenter.common.error

import com.qualeto.android.presentation.view.common.error.ErrorDialogView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import moxy.InjectViewState

@InjectViewState
class ServerErrorPresenter : BaseMvpPresenter<ErrorDialogView>()
