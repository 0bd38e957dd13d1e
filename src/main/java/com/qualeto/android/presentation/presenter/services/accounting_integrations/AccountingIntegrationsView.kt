package com.qualeto.android.presentation.presenter.services.accounting_integrations

import com.qualeto.core.ui.common.presentation.BaseMvpView
import account.integration.IntegrationEntry
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Each command replaces its earlier call and is replayed when the view reattaches.
 */
@AddToEndSingle
interface AccountingIntegrationsView : BaseMvpView {
    /**
     * Progress and errors show once and are not replayed on reattach.
     */
    @OneExecution
    fun showProgress()

    @OneExecution
    fun showErrorMessage()

    /** Opens the controls of a switched-on integration. */
    @OneExecution
    fun showIntegrationScreen()

    /** Opens the description of an integration that is not switched on. */
    @OneExecution
    fun showIntegrationScreenFromTop()

    /**
     * Управляет видимостью контента экрана
     */
    fun setContentVisible(isVisible: Boolean)

    /**
     * Показывает или скрывает пустое состояние при отсутствии счетов
     */
    fun setEmptyStateVisible(isVisible: Boolean)

    /**
     * Отображает список интеграций
     */
    fun showIntegrations(integrations: List<IntegrationEntry>)
}
