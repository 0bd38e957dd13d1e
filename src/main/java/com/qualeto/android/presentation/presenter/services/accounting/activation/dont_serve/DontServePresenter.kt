package com.qualeto.android.presentation.presenter.services.accounting.activation.dont_serve

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import moxy.InjectViewState

/**
 * Презентер отображения экрана, когда услуга недоступна.
 */
@InjectViewState
internal class DontServePresenter : BaseMvpPresenter<DontServeView>()
