/*
 * Fetches the requisites and settings files into the app cache directory, skipping any file
 * already cached there, and shows both to the view once both exist. A failed fetch goes to
 * handleServerError and shows the integration as enabled, but the other file is still attempted.
 * Only the view calls are switched to the main context.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control

import app.crypto.result.Result
import app.ui.helpers.FileUtils
import app.util.AppUtils
import com.qualeto.android.domain.entity.services.integration.Settings
import java.io.File

/**
 * Скачивает все файлы параметров взаимодействия с 1С.
 *
 *  При ошибке скачивания разрешает включение интеграции.
 *
 * @param settings Настройки.
 */
suspend fun DirectBankControlPresenter.downloadAllFiles(settings: Settings) {
    with(documentRepository) {
        // Files keep fixed names in cacheDir, so a copy saved by an earlier call is reused and not
        // fetched again.
        val cacheDir = context.cacheDir

        val requisitesFile = File("$cacheDir/$requisitesFileName")
        val settingsFile = File("$cacheDir/$settingsFileName")

        if (!requisitesFile.exists()) {
            // A null requisitesFileId is sent as an empty id rather than skipped.
            val requisitesFileResult = fetchDocument(settings.requisitesFileId ?: "")
            when (requisitesFileResult) {
                is Result.Success<*> -> {
                    with(FileUtils) { (requisitesFileResult.data as java.io.InputStream).copyStreamToFile(requisitesFile) }
                }
                else -> {
                    // If both fetches fail, showIntegrationEnabled runs twice, once per file.
                    handleServerError(requisitesFileResult as Result<*>, null)
                    AppUtils.withMainContext {
                        (viewState as DirectBankControlView).showIntegrationEnabled()
                    }
                }
            }
        }

        if (!settingsFile.exists()) {
            val settingsFileResult = fetchDocument(settings.settingsFileId ?: "")
            when (settingsFileResult) {
                is Result.Success<*> -> {
                    with(FileUtils) { (settingsFileResult.data as java.io.InputStream).copyStreamToFile(settingsFile) }
                }
                else -> {
                    handleServerError(settingsFileResult as Result<*>, null)
                    AppUtils.withMainContext {
                        (viewState as DirectBankControlView).showIntegrationEnabled()
                    }
                }
            }
        }

        AppUtils.withMainContext {
            // A failed fetch of either file means showFiles is never called.
            if (requisitesFile.exists() && settingsFile.exists()) {
                (viewState as DirectBankControlView).showFiles(listOf(requisitesFile, settingsFile))
            }
        }
    }
}
