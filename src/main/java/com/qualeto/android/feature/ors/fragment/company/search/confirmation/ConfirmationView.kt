/*
 * Declares the screen commands that the presenter sends to its view. Under Moxy, each command is
 * kept by default so that only its last call replays when the view reattaches, while success and
 * company-taken run only once.
 */
package com.qualeto.android.feature.ors.fragment.company.search.confirmation

import com.qualeto.android.domain.entity.ors.Company
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ConfirmationView : BaseMvpView {

    fun showCompany(company: Company)

    fun showCompanyStatus(company: OpeningDetails.Company)

    fun setLoading(isLoading: Boolean)

    @OneExecution
    fun showSuccess()

    @OneExecution
    fun showCompanyTaken()
}
