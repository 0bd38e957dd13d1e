/*
 * Suspend lambda that picks where the document comes from. With caching on, it shows an existing
 * cached copy on the main context, or downloads into the cache path when there is none. With
 * caching off, it downloads with no target file. DownloadFileViewUpdate is the main-context step
 * for a cache hit: it shows the file and clears loading.
 */
package com.qualeto.android.feature.common.docviewer

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import java.io.File

class DownloadFileCoroutine(
    private val presenter: BaseDocViewerPresenter<DocViewerView>,
    private val directory: File,
    private val fileName: String,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (presenter.docData.cacheEnabled) {
            // Reuse the cached copy when present, otherwise download into the cache
            val cachedFile = File("$directory/$fileName")
            if (!cachedFile.exists()) {
                presenter.downloadFile(url, cachedFile)
            } else {
                AppUtils.withMainContext(DownloadFileViewUpdate(presenter, cachedFile))
            }
        } else {
            // Caching off passes null as the target, so no cached copy is kept or checked.
            presenter.downloadFile(url, null)
        }
    }

    class DownloadFileViewUpdate(
        private val presenter: BaseDocViewerPresenter<DocViewerView>,
        private val file: File,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            presenter.viewState.showFile(file)
            presenter.viewState.setLoading(false)
        }
    }
}
