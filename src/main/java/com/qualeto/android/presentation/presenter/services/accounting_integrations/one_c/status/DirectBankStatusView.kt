/*
 * Status view contract: under the AddToEndSingle default, the last setIntegrationEnabled call is
 * replayed to a reattached view.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.status

import com.qualeto.android.domain.entity.services.integration.Settings
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface DirectBankStatusView : BaseMvpView {

    /**
     * Показать состояние интеграции
     */
    fun setIntegrationEnabled(enabled: Boolean)

    /**
     * OneExecution delivers settings once, without replaying them on reattach.
     */
    @OneExecution
    fun showSettings(data: Settings)
}
