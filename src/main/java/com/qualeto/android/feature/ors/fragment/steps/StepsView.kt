/*
 * Commands the steps presenter sends to its screen. The Moxy strategy annotations decide which
 * commands are replayed when the view reattaches, and the interface default keeps only the latest
 * call of each command.
 */
package com.qualeto.android.feature.ors.fragment.steps

import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface StepsView : BaseMvpView {

    /**
     * The loading, back-navigation and appointment-setup commands run once and are not replayed.
     */
    @OneExecution
    fun showLoadingIndicator()

    @OneExecution
    fun navigateBack()

    fun showContent()

    fun showScenarios(scenariosList: List<Any>)

    fun showCompanyStatus(status: OpeningDetails.Company.Status, isChangePossible: Boolean, flMarkStatus: OpeningDetails.FlVerificationStatus)

    @OneExecution
    fun showAppointmentSetup()
}
