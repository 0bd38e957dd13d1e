/*
 * Fetches a notice document for the current payment and opens it. The fetched content is written
 * to a file in the cache directory, exposed through a file provider URI and shown on the main
 * context. The view then gets a callback that logs the notice view to analytics. Failures go to
 * the presenter's server error handling.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation

import android.net.Uri
import androidx.core.content.FileProvider
import app.util.AppUtils
import com.qualeto.android.core.analytics.IncomeInvoiceNoticeType
import app.ui.helpers.FileUtils
import app.crypto.result.Result
import java.io.File

internal class OnNotificationCoroutine(
    private val presenter: PaymentConfirmationPresenter,
) {
    suspend operator fun invoke() {
        val result = presenter.contractInteractor.requestCode(presenter.details?.documentId)
        // File controls are re-enabled before the result is checked, so this happens on success
        // and failure alike.
        AppUtils.withMainContext { HideProgressCoroutine(presenter)() }
        when (result) {
            is Result.Success -> {
                val cacheDir = presenter.context.cacheDir
                val uri = File(
                    cacheDir,
                    File(
                        "${
                            result.data.second["file_name"]
                        }"
                    ).name
                ).let { file ->
                    if (file.canonicalFile.parentFile != cacheDir.canonicalFile) {
                        return@let null
                    }
                    FileUtils.copyStreamToFile(
                        file,
                        result.data.first
                    )
                    FileProvider.getUriForFile(
                        presenter.context,
                        "com.qualeto.android.common.provider.HiceFileProvider",
                        file
                    )
                }

                uri?.let { noticeUri ->
                    AppUtils.withMainContext { ShowNoticeCoroutine(presenter, noticeUri)() }
                }
            }

            else -> {
                presenter.handleServerError(result, null)
            }
        }
    }

    class HideProgressCoroutine(
        private val presenter: PaymentConfirmationPresenter,
    ) {
        suspend operator fun invoke() {
            presenter.viewState.setFilesEnabled(true)
        }
    }

    class ShowNoticeCoroutine(
        private val presenter: PaymentConfirmationPresenter,
        private val uri: Uri,
    ) {
        suspend operator fun invoke() {
            // Logging is not done here; openDocument receives it as a callback.
            presenter.viewState?.openDocument(uri, ::logIncomeInvoiceNoticeView)
        }

        private fun logIncomeInvoiceNoticeView() {
            presenter.analytics.showNotice(
                presenter.details?.issueId,
                IncomeInvoiceNoticeType.NOTIFICATION,
                null
            )
        }
    }
}
