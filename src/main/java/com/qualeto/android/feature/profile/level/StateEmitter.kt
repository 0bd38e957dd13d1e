/*
 * Receives dashboard updates for the presenter and redraws the trust-level list on the main
 * context, after hiding progress and stopping the refresh.
 */
package com.qualeto.android.feature.profile.level

import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.DashboardItem
import app.util.AppUtils

public class StateEmitter(presenter: LevelOfTrustPresenter) : FlowCollector<Any?> {
    private val presenter: LevelOfTrustPresenter

    public override suspend fun emit(value: Any?) {
        // Any value that is not a DashboardItem.TrustLevel throws ClassCastException here.
        val item1: DashboardItem.TrustLevel = value as DashboardItem.TrustLevel
        AppUtils.withMainContext {
            presenter.viewState.setContentVisible(false)
            presenter.viewState.clearError()
            presenter.viewState.showTrustLevelItems(presenter.buildItems(item1.data))
        }
    }

    init {
        this.presenter = presenter
    }
}
