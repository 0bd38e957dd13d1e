/*
 * Declares the commands the preview presenter sends to its screen. Moxy keeps the latest call per
 * tag by default and replays it when a view reattaches.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.preview

import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.showcase.ActivateData

@StateStrategyType(value = AddToEndSingleTagStrategy::class)
interface ActivateView : BaseMvpView {
    /**
     * Runs once and is not replayed, so a recreated screen does not show the confirmation again.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showConfirmation(confirmationData: ConfirmationData, phone: String)

    fun showActivationSteps(activationSteps: List<ActivateData>)

    fun setLoading(isActive: Boolean)
}
