/*
 * Attaches URIs the user picked to the payment confirmation's file list. The URIs come from the
 * bundle; those already attached are skipped, and each new one becomes a file entry with its name,
 * extension, size and a temporary copy. The selection is then reported to analytics, and the
 * updated list is refreshed on the main context.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation

import android.net.Uri
import android.os.Bundle
import app.util.AppUtils
import com.qualeto.android.core.analytics.IncomeInvoiceDocType
import com.qualeto.android.domain.entity.common.HiceFile
import app.ui.helpers.ContextUtils
import app.ui.helpers.FileUtils
import kotlin.random.Random

internal class OnAddFilesCoroutine(
    private val bundle: Bundle,
    private val presenter: PaymentConfirmationPresenter,
    private val docType: IncomeInvoiceDocType,
) {
    suspend operator fun invoke() {
        // The image-list key is checked first and wins if both keys are present; with neither key
        // the call returns before anything is added, logged or refreshed.
        val files = (if (bundle.containsKey("SELECTED_IMAGES_LIST")) {
            bundle.get("SELECTED_IMAGES_LIST")
        } else if (bundle.containsKey("FILES_SELECTED")) {
            bundle.get("FILES_SELECTED")
        } else {
            null
        })?.let { it as List<Uri> } ?: return

        val directoryPath = presenter.context
        val details = presenter.details
        // Existing files without a URI are dropped here, so they never match a newly picked one.
        val mutableFileList = details?.files
            ?.mapNotNull { it.uri }
            ?.toMutableList()
        // Only files that are not attached yet; nothing is new while there is no file list
        val newFileList = files.filter {
            mutableFileList != null && !mutableFileList.contains(it)
        }

        newFileList.forEach {
            // Each new file goes in at index 1, after the first entry, so a batch lands in reverse
            // order: [A, B] with new X then Y becomes [A, X, B], then [A, Y, X, B].
            presenter.details?.files?.add(
                1,
                HiceFile(
                    // Current time plus a random offset keeps ids of files added together apart
                    id = System.currentTimeMillis().plus(Random.nextInt(5000)),
                    name = ContextUtils.getFileName(directoryPath, it),
                    extension = FileUtils.getFileExtension(directoryPath, it),
                    size = ContextUtils.getFileSize(directoryPath, it),
                    path = FileUtils.copyUriToTempFile(directoryPath, it)?.absolutePath,
                    uri = it
                )
            )
        }

        presenter.analytics.showDocumentList(
            presenter.details?.issueId.orEmpty(),
            docType = docType,
            errors = ArrayList(files.mapNotNull {
                FileUtils.getFileExtension(directoryPath, it)
            })
        )

        AppUtils.withMainContext { RefreshFilesCoroutine(presenter)() }
    }

    /**
     * Gives the presenter a new list copied from the file details, or null when there are none.
     */
    class RefreshFilesCoroutine(
        private val presenter: PaymentConfirmationPresenter,
    ) {
        suspend operator fun invoke() {
            PaymentConfirmationPresenter.setFilesAndRefresh(presenter, presenter.details?.files?.let {
                it.toMutableList()
            })
        }
    }
}
