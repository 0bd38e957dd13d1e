/*
 * Contract for the failed-activation screen that declares no methods of its own beyond
 * BaseMvpView.
 */
package com.qualeto.android.presentation.view.card_account.activation.failed

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface ActivationFailedView : BaseMvpView
