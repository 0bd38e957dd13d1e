/*
 * View contract for the success screen with no commands of its own beyond BaseMvpView, replayed
 * per tag by default.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.success

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleTagStrategy::class)
interface AccountingActivationSuccessView : BaseMvpView
