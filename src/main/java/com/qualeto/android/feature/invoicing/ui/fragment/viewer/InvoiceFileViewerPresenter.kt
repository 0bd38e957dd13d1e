/*
 * Presenter for the invoice viewer. It passes the doc data to the shared base presenter, filling
 * in a missing title from the invoice number. It also ties the InvoiceView fileActions to its
 * lifecycle: showInvoice on first attach, navigateBack on share and onResume on detach.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.viewer

import analytics.ScenarioAnalytics
import android.content.Context
import com.qualeto.android.R
import com.qualeto.android.feature.common.docviewer.BaseDocViewerPresenter
import app.docs.DocumentRepository
import invoice.view.InvoiceView
import moxy.InjectViewState

@InjectViewState
class InvoiceFileViewerPresenter(
    val args: InvoiceFileViewerFragmentArgs,
    context: Context,
    documentRepository: DocumentRepository,
    analytics: ScenarioAnalytics,
    val fileActions: InvoiceView
) : BaseDocViewerPresenter<InvoiceFileViewerView>(context, documentRepository, analytics,
    // The toolbar reads the document's title (showError): the invoice's number where none is given
    args.docData.copy(title = args.docData.title ?: context.getString(R.string.invoice_viewer_title, args.invoice.number))) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        fileActions.showInvoice(args.invoice)
    }

    override fun share() {
        fileActions.navigateBack()
    }
    
    override fun detachView(view: InvoiceFileViewerView?) {
        super.detachView(view)
        // This runs after the base detach on every detach, not only the last one.
        fileActions.onResume()
    }
}
