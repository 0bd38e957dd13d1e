/*
 * Declares the commands the services presenter sends to its screen, with Moxy strategies
 * controlling replay when the view reattaches.
 */
package com.qualeto.android.presentation.presenter.services

import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * By default each command is kept for replay to a reattached view, keeping only the latest call
 * per method.
 */
@AddToEndSingle
interface ServicesView : BaseMvpView {
    fun showLoading()

    fun hideLoading10()

    fun showServices(services: List<Service>)

    /**
     * OneExecution commands such as messages, dialogs and navigation run once and are not replayed
     * after recreation.
     */
    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun showServiceDetails()

    @OneExecution
    fun showAccountOpening()

    @OneExecution
    fun showApplicationForm(applicationForm: ApplicationForm)

    @OneExecution
    fun showAccountActivation()

    fun showEmptyState(show: Boolean)

    @OneExecution
    fun hideEmptyMessage()

    @OneExecution
    fun showServiceDialog()

    @OneExecution
    fun showCancelDialog()

    @OneExecution
    fun showContractTerms()

    @OneExecution
    fun showAccountOpeningPrompt()

    @OneExecution
    fun navigateToApplication()

    fun setAccountNotOpened(accountNotOpened: Boolean)
}
