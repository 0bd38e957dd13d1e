/*
 * Declares the commands the activation presenter sends to its screen through the view state.
 */
package com.qualeto.android.services.feature.peltaria.ui.activation

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ActivationView : BaseMvpView {
    /**
     * Overrides the interface default: delivered once and not replayed when the view reattaches.
     */
    @OneExecution
    fun onSuccess()

    @OneExecution
    fun showAlreadyActiveError()

    fun setProgressVisible(visible: Boolean)

    fun showServiceName(serviceName: String)
}
