/*
 * Requests the selected event's document by its document id and writes the returned stream into
 * the app's cache directory under the name given in the response. It then asks the view to open
 * the file through a FileProvider URI. A non-success result goes to handleServerError.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing

import androidx.core.content.FileProvider
import app.util.AppUtils
import java.io.File
import app.crypto.result.Result
import app.ui.helpers.FileUtils

suspend fun SigningOrderPresenter.onOrderCoroutine() {
        val responseResult = rateRepository.requestCode(selectedEvent?.documentId.orEmpty())
        AppUtils.withMainContext { viewState.setConfirmEnabled(false) }
        when (responseResult) {
            is Result.Success -> {

                val cacheDir = context.cacheDir
                val file = File(cacheDir, responseResult.data.second["file_name"].toString())
                // The file is written only if its canonical parent is the cache directory itself.
                // A name such as "../x" or "a/b" resolves somewhere else, so nothing is written or
                // opened.
                if (file.canonicalFile.parentFile == cacheDir.canonicalFile) {
                    FileUtils.copyStreamToFile(file, responseResult.data.first)
                    FileProvider.getUriForFile(context, "com.qualeto.android.common.provider.HiceFileProvider", file)?.let {
                        AppUtils.withMainContext {
                            viewState?.openDocument(it)
                        }
                    }
                }
            }
            else -> {
                handleServerError(responseResult, null)
            }
        }
    }
