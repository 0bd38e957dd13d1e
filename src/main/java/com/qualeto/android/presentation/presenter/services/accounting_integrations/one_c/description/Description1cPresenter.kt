/*
 * Presenter for DescriptionView that holds the accounting-integrations interactor and an analytics
 * tracker, and adds no behaviour beyond BaseMvpPresenter.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.description

import analytics.AnalyticsTracker
import app.peltaria.AccountingIntegrationsInteractor
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class Description1cPresenter(
    private val integrationRepository: AccountingIntegrationsInteractor,
    val analyticsTracker: AnalyticsTracker
) : BaseMvpPresenter<DescriptionView>() {
}
