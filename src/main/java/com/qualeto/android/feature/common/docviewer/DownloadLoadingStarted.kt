/*
 * Suspend lambda that puts the presenter's view into the loading state when it runs.
 */
package com.qualeto.android.feature.common.docviewer

import kotlinx.coroutines.CoroutineScope

class DownloadLoadingStarted(
    private val presenter: BaseDocViewerPresenter<DocViewerView>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.viewState.setLoading(true)
    }
}
