/*
 * A presenter for ErrorMessageView with no logic of its own. Moxy injects its view state.
 */
package com.qualeto.android.presentation.presenter.common.error

import com.qualeto.android.presentation.view.common.error.ErrorMessageView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import moxy.InjectViewState

@InjectViewState
class ForceUpdatePresenter : BaseMvpPresenter<ErrorMessageView>()
