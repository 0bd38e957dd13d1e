/*
 * View contract declaring no commands of its own, marked so its commands run once without replay
 * to a reattached view.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.already_activated

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AlreadyActivatedView : BaseMvpView
