/*
 * Adds invoice-act handling to the base presenter. For ACCOUNT_INVOICES_ACT documents it calls
 * showEditor on first attach, onStop on destroy, and showRetry in place of share tracking. Other
 * types behave as the base.
 */
package com.qualeto.android.feature.common.docviewer

import analytics.ScenarioAnalytics
import android.content.Context
import com.qualeto.core.data.entity.ui.enums.DocViewType
import app.docs.DocumentRepository
import invoice.view.InvoiceView
import moxy.InjectViewState

@InjectViewState
class DocViewerPresenter(
    val args: DocViewerFragmentArgs,
    context: Context,
    fileLoader: DocumentRepository,
    shareTracker: ScenarioAnalytics,
    val cacheManager: InvoiceView,
) : BaseDocViewerPresenter<AddToEndSingleDocViewerView>(context, fileLoader, shareTracker, args.docData) {

    override fun onDestroy() {
        super.onDestroy()
        if (args.docData.docViewType == DocViewType.ACCOUNT_INVOICES_ACT) {
            cacheManager.onStop()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs after the base attach, so loading has already been launched.
        if (args.docData.docViewType == DocViewType.ACCOUNT_INVOICES_ACT) {
            cacheManager.showEditor()
        }
    }

    override fun share() {
        if (args.docData.docViewType == DocViewType.ACCOUNT_INVOICES_ACT) {
            // Share analytics are skipped for this type.
            cacheManager.showRetry()
        } else {
            super.share()
        }
    }
}
