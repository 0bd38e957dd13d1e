/*
 * Presenter with no logic of its own; all behavior comes from BaseMvpPresenter.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.already_activated

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class AlreadyActivatedPresenter : BaseMvpPresenter<AlreadyActivatedView>()
