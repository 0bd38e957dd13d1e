/*
 * Declares the screen contract a presenter drives for a loan application: service data, progress,
 * form and submit states, client info and messages; AddToEndSingle keeps each method's latest call
 * for replay.
 */
package com.qualeto.android.presentation.presenter.services.loans

import com.qualeto.core.ui.common.presentation.BaseMvpView
import obvinor.ObviNorData
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ApplicationView : BaseMvpView {

    fun showService(data: ObviNorData)

    fun setProgressVisible(visible: Boolean)

    fun setFormEnabled(enabled: Boolean)

    fun setSubmitEnabled(enabled: Boolean)

    fun showClientInfo(
        name: String? = null,
        isResident: Boolean? = false,
        email: String? = null
    )

    /**
     * OneExecution delivers each message once, so it is not replayed when a view reattaches.
     */
    @OneExecution
    fun showMessage(message: String)

}
