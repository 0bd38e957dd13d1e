/*
 * Loads invoices for the list screen through two separate paths. A flow collected from the first
 * attach pushes every non-null list to the view, while loadInvoices runs the InvoiceRemover call
 * and only reports progress, failure and refresh state. onFirstViewAttach starts the collection,
 * shows the progress state and triggers the first load, and the refresh and retry actions repeat
 * loadInvoices. firstLoad is shared between a successful load and attachView.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices

import invoice.view.InvoiceView
import app.util.AppUtils
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.invoicing.InvoiceFlowProvider2
import com.qualeto.android.domain.entity.invoicing.Invoice
import app.invoicing.InvoiceRemover
import kotlinx.coroutines.launch
import app.crypto.result.Result

class InvoicingListPresenter(
    val invoicesUseCase: InvoiceRemover,
    private val invoicesFlow: InvoiceFlowProvider2,
    val viewTracker: InvoiceView
) : BaseMvpPresenter<InvoicingListView>() {

    // The view is tracked on the first successful load and on every later attach
    private var firstLoad = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            // A null emission is skipped. An empty list shows the empty state and never reaches
            // showInvoices, so the adapter keeps its previous items.
            val result = invoicesFlow.observeInvoice(null)
            result.collect { resultInvoices ->
                (resultInvoices as List<Invoice>?)?.let { invoices ->
                    AppUtils.withMainContext {
                        viewState.showEmptyState(invoices.isEmpty())
                        viewState.setContentFaded(false)
                        if (invoices.isNotEmpty()) {
                            viewState.showInvoices(invoices)
                        }
                    }
                }
            }
        }
        // This runs right after the collection is launched, so the progress bar is shown until the
        // first successful load turns it off.
        viewState.setFailedVisible(true)
        loadInvoices()
    }

    fun loadInvoices() {
        scope.launch {
            // Any result that is not Result.Success goes to handleServerError and fades the
            // content.
            when (val result = invoicesUseCase.removeInvoice(null) as Result<*>) {
                is Result.Success<*> -> {
                    if (firstLoad) {
                        viewTracker.view()
                    }
                    firstLoad = false
                    AppUtils.withMainContext {
                        viewState.setFailedVisible(false)
                        viewState.hideRefreshing()
                    }
                }
                else -> {
                    handleServerError(result, null)
                    AppUtils.withMainContext {
                        viewState.setContentFaded(true)
                        viewState.hideRefreshing()
                    }
                }
            }

        }
    }

    override fun attachView(view: InvoicingListView?) {
        super.attachView(view)
        if (!firstLoad) {
            viewTracker.view()
        }
    }

}
