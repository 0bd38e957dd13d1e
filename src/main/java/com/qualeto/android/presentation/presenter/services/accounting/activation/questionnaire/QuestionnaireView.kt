/*
 * Commands the questionnaire presenter sends to its screen; by default a newer call with the same
 * tag replaces the stored one when the view is re-attached.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleTagStrategy::class)
interface QuestionnaireView : BaseMvpView {
    /**
     * Runs once and is not replayed when the view is re-attached.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSuccessMessage()
    fun showErrorMessage()
    fun showCurrencyOperationsError()
    fun showQuestions()
    fun showLoading()
    override fun hideLoading()
}
