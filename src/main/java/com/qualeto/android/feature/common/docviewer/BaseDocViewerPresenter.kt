/*
 * Downloads a document preview into the app cache and hands the file to the view. loadDocument
 * picks the target file and launches downloadFile in the presenter scope. downloadFile copies the
 * returned stream, then switches to the main thread to end loading and show the file.
 */
package com.qualeto.android.feature.common.docviewer

import analytics.ScenarioAnalytics
import android.content.Context
import app.util.AppUtils
import com.qualeto.android.core.analytics.ShareScenario
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.core.data.entity.ui.enums.DocViewType
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.docs.DocumentRepository
import app.ui.helpers.FileUtils
import kotlinx.coroutines.launch
import app.crypto.result.Result
import java.io.File
import java.io.InputStream

abstract class BaseDocViewerPresenter<View : DocViewerView>(
    val context: Context,
    val fileLoader: DocumentRepository,
    val shareTracker: ScenarioAnalytics,
    val docData: DocData
) : BaseMvpPresenter<View>() {

    companion object {
        fun loadDocument(presenter: BaseDocViewerPresenter<*>, fileId: String = presenter.docData.fileId ?: "") {
            val docData = presenter.docData
            val cacheDir = presenter.context.cacheDir
            val cacheFileName = docData.cacheFileName
            // The cache name wins over the display name. For example, cacheFileName null and
            // fileName "a.pdf" targets cacheDir/a.pdf. If both are null there is no target, so the
            // name from the server response is used.
            val fileName = cacheFileName ?: docData.fileName ?: ""
            presenter.scope.launch {
                presenter.downloadFile(fileId, if (fileName.isEmpty()) null else File(cacheDir, fileName))
            }
        }
    }

    open val docViewType: DocViewType?
        get() = docData.docViewType

    suspend fun downloadFile(fileId: String, file: File?) {
        val fetchDocumentPreview = fileLoader.fetchDocumentPreview(fileId)
        // Any non-success result is reported through handleError, and the view is put back into
        // its loading state.
        if (fetchDocumentPreview !is Result.Success<*>) {
            handleError(fetchDocumentPreview as Result<*>)
            AppUtils.withMainContext {
                viewState.setLoading(true)
            }
            return
        }
        // A success carries the content stream first and a metadata map holding "file_name"
        // second.
        val data = fetchDocumentPreview.data as Pair<*, *>
        val cachedFile = File("${context.cacheDir}/${(data.second as Map<*, *>)["file_name"]}")
        // A server-provided name is used only if it resolves inside the cache directory. Otherwise
        // the stream is closed and nothing is written.
        if (file == null && !isInCacheDir(cachedFile)) {
            (data.first as? InputStream)?.close()
            AppUtils.withMainContext {
                viewState.setLoading(true)
            }
            return
        }
        with(FileUtils) { (data.first as InputStream).copyStreamToFile(file ?: cachedFile) }
        AppUtils.withMainContext {
            viewState.setLoading(false)
            viewState.showFile(file ?: cachedFile)
        }
    }

    private fun isInCacheDir(target: File): Boolean {
        val basePath = context.cacheDir.canonicalPath
        // Canonical paths resolve "..", and the appended separator requires a child path. With
        // cache /c, the name "x.pdf" gives /c/x.pdf and passes, while "../cx" gives /cx, which a
        // bare "/c" prefix would accept.
        return target.canonicalPath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
    }

    open fun share() {
        docViewType?.also { type ->
            val shareScenario = when (type) {
                DocViewType.CERTIFICATE_CARD -> ShareScenario.CARD_DOCS_CERTIFICATES
                DocViewType.CERTIFICATE_ACCOUNT -> ShareScenario.ACCOUNT_DOCS_CERTIFICATES
                DocViewType.PAYMENT_ORDER_CARD -> ShareScenario.CARD_OPERATION_RECEIPT
                DocViewType.PAYMENT_ORDER_ACCOUNT -> ShareScenario.ACCOUNT_OPERATION_RECEIPT
                DocViewType.ACCOUNT_INVOICES -> ShareScenario.ACCOUNT_INVOICES
                DocViewType.ACCOUNT_INVOICES_ACT -> ShareScenario.ACCOUNT_INVOICES_ACT
            }
            if (shareScenario != null) {
                shareTracker.trackShare(shareScenario)
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        (viewState as? View)?.showProgress(iconResId = 0, isAlpha = false)
        (viewState as? View)?.showError(docData.title)
        // The view first gets its progress state and the document title, passed through showError,
        // and then loading starts.
        loadDocument(this)
    }

    override fun reload() {
        loadDocument(this)
    }
}
