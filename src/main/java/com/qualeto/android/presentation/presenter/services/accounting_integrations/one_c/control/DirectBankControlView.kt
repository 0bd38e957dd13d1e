package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control

import com.qualeto.android.domain.entity.services.integration.Settings
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import java.io.File
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * AddToEndSingle keeps only the latest call of each command and replays it to a reattached view.
 * Methods marked OneExecution run once and are not replayed.
 */
@AddToEndSingle
interface DirectBankControlView : BaseMvpView {
    /**
     * Показать значение выбранного счета
     */
    fun showAccountName(accountName: String)

    /**
     * Показать настройки
     */
    fun showSettings(settings: Settings)

    /**
     * Скрыть настройки
     */
    fun hideSettings()

    /**
     * Открыть экран для просмотра настроек интеграции
     */
    fun showSettingsScreen()

    /**
     * Показать список файлов
     */
    @OneExecution
    fun showFiles(files: List<File>)

    /**
     * Открыть файл
     */
    @OneExecution
    fun openDocument(docData: DocData)

    /**
     * Поделиться файлом
     */
    @OneExecution
    fun shareDocument(docData: DocData)

    /**
     * Задизейблить или раздизейблить кнопку сохранения настроек
     */
    fun setEnableButton(enabled: Boolean)

    /**
     * Включить или выключить элемент с настройками
     */
    fun setDisableEnabled(enabled: Boolean)

    /**
     * Включить или выключить элемент для удаления интеграции
     */
    fun setDeleteEnabled(enabled: Boolean)

    /**
     * Has no OneExecution, so the last error text is shown again when the view reattaches.
     */
    fun showError(errorInfo: String)

    /**
     * Показать, что интеграция включилась
     */
    fun showIntegrationEnabled()

    /**
     * Показать, что интеграция выключилась
     */
    @OneExecution
    fun showIntegrationDisabled()

    /**
     * Установить состояние занятости экрана
     */
    fun setBusy(isBusy: Boolean)
}
