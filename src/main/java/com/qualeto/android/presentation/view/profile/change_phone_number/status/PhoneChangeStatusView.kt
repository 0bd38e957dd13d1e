/*
 * Status screen contract that declares no commands of its own, only a one-execution default.
 */
package com.qualeto.android.presentation.view.profile.change_phone_number.status

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface PhoneChangeStatusView : BaseMvpView
