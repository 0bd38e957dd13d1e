/*
 * Commands for the resume screen. The progress state is kept and replayed to a re-attached view,
 * while the message and the success navigation run only once.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.resume

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Mvp contract экрана возобновления приёма платежей
 *
 */
@AddToEndSingle
interface ResumePaymentsView : BaseMvpView {
    fun setProgressVisible(visible: Boolean)
    @OneExecution
    fun showMessage()
    @OneExecution
    fun onSuccess()
}
