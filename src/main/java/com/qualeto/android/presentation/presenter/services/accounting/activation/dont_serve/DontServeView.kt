/*
 * Declares the unavailable-service screen's view contract, which adds no commands to BaseMvpView,
 * under AddToEndSingleTagStrategy as its default strategy.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.dont_serve

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleTagStrategy::class)
interface DontServeView : BaseMvpView
