/*
 * Declares the commands the company search presenter sends to its screen.
 */
package com.qualeto.android.feature.ors.fragment.company.search

import app.search.ui.SearchScreenView
import com.qualeto.android.domain.entity.ors.Company
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface SearchCompanyView : SearchScreenView {

    override fun hideProgress()

    /**
     * Overrides the one-shot default so that a re-attached view gets the latest list again.
     */
    @AddToEndSingle
    fun showCompanies(companies: List<Any>)

    fun showCompanyDetails(company: Company)
}
