/*
 * Presenter for the current-company screen; it takes an OrsAnalytics instance and adds no methods
 * of its own to BaseMvpPresenter.
 */
package com.qualeto.android.feature.ors.fragment.company.current

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import analytics.OrsAnalytics

class CurrentCompanyPresenter(
    private val useCase: OrsAnalytics
) : BaseMvpPresenter<CurrentCompanyView>()
