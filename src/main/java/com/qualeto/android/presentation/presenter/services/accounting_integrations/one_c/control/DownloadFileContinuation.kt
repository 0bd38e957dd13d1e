/*
 * Gives a DocData for one file, fetching it into the given File only when that file does not exist
 * yet, and reports back through callbacks on the main context.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control

import app.crypto.result.Result
import app.ui.helpers.FileUtils
import app.util.AppUtils
import com.qualeto.android.feature.common.docviewer.entity.DocData
import java.io.File

/**
 * Метод скачивания файла.
 *
 * @param fileId ID файла.
 * @param file Файл системы.
 * @param onSuccess При успешном скачивании.
 * @param onComplete При ошибке скачивании.
 */
internal suspend fun DirectBankControlPresenter.downloadFile(
    fileId: String?,
    file: File,
    onSuccess: (data: DocData) -> Unit,
    onComplete: () -> Unit
) {
    // The record is built before any fetch, so the cached and the freshly fetched branches pass
    // the same object to onSuccess.
    val data = DocData(
        fileName = settingsFileName,
        fileId = fileId,
        file = file
    )
    if (file.exists()) {
        AppUtils.withMainContext {
            onSuccess(data)
        }
    } else {
        val result = documentRepository.fetchDocument(fileId ?: "")

        when (result) {
            is Result.Success<*> -> {
                with(FileUtils) { (result.data as java.io.InputStream).copyStreamToFile(file) }
                AppUtils.withMainContext {
                    onSuccess(data)
                }
            }
            else -> {
                // On any non-success result the file is not written, so a later call tries the
                // fetch again; onComplete is called only here.
                handleServerError(result as Result<*>, null)
                AppUtils.withMainContext {
                    onComplete()
                }
            }
        }
    }
}
