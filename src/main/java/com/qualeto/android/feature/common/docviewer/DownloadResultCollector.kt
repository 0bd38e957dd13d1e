/*
 * Suspend lambda that ends loading and shows the downloaded file, or fallbackFile when
 * downloadedFile is null.
 */
package com.qualeto.android.feature.common.docviewer

import kotlinx.coroutines.CoroutineScope
import java.io.File

class DownloadResultCollector(
    private val presenter: BaseDocViewerPresenter<DocViewerView>,
    private val downloadedFile: File?,
    private val fallbackFile: File,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.viewState.setLoading(false)
        presenter.viewState.showFile(downloadedFile ?: fallbackFile)
    }
}
