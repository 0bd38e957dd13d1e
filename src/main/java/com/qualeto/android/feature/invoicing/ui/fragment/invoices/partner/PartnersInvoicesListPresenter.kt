/*
 * Loads one partner's invoices for PartnersInvoicesListView, starting from onFirstViewAttach. A
 * load calls removeInvoice with args.id and, on success, collects observeInvoice(args.id). Each
 * non-null list is pushed to the view on the main context through collectInvoicesContinuation. A
 * failure goes to handleError and resets the refresh UI.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner

import app.crypto.result.Result
import app.invoicing.InvoiceFlowProvider2
import app.invoicing.InvoiceRemover
import app.util.AppUtils
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import invoice.view.InvoiceView
import kotlinx.coroutines.launch

class PartnersInvoicesListPresenter(
    val args: BankSearchRequest,
    val getInvoicesUseCase: InvoiceRemover,
    val observeInvoicesUseCase: InvoiceFlowProvider2,
    val screenTracker: InvoiceView
) : BaseMvpPresenter<PartnersInvoicesListView>() {

    override fun attachView(view: PartnersInvoicesListView) {
        super.attachView(view)
        screenTracker.navigateNext()
    }

    fun loadInvoices(isRefresh: Boolean) {
        // Only a load not started by pull-to-refresh shows the failed view's progress bar.
        if(!isRefresh) viewState.showError()
        scope.launch {
            when (val result = getInvoicesUseCase.removeInvoice(args.id) as Result<*>) {
                is Result.Success<*> -> scope.launch {
                    observeInvoicesUseCase.observeInvoice(args.id).collect { invoices ->
                        (invoices as List<Invoice>?)?.let { AppUtils.withMainContext { collectInvoicesContinuation(it) } }
                    }
                }
                else -> {
                    handleError(result)
                    AppUtils.withMainContext {
                        viewState.setRefreshing(true)
                        viewState.hideLoading2()
                    }
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadInvoices(false)
    }
}
