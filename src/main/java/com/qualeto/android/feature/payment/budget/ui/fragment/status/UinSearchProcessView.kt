package com.qualeto.android.feature.payment.budget.ui.fragment.status

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Declares no commands beyond those inherited from BaseMvpView.
 */
@OneExecution
interface UinSearchProcessView : BaseMvpView
