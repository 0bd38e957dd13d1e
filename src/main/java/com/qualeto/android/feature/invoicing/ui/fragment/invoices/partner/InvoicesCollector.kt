/*
 * Subscribes to the invoice stream for the presenter's args.id and passes each list it emits to
 * the presenter on the main context. collect suspends until the flow completes. Each emission
 * builds a fresh InvoicesListEmitter, so no state carries over between emissions.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner

import app.util.AppUtils
import com.qualeto.android.domain.entity.invoicing.Invoice
import kotlinx.coroutines.flow.FlowCollector

class InvoicesCollector(
    private val presenter: PartnersInvoicesListPresenter
) {
    suspend fun collect() {
        // The emitter is created per value and holds only the presenter; the cast turns each item
        // into a nullable list that the emitter can filter.
        presenter.observeInvoicesUseCase.observeInvoice(presenter.args.id).collect { InvoicesListEmitter(presenter).emit(it as List<*>?) }
    }

    class InvoicesListEmitter(
        private val presenter: PartnersInvoicesListPresenter
    ) : FlowCollector<List<*>?> {
        override suspend fun emit(value: List<*>?) {
            // Null lists are skipped; every other list is handed on to the presenter.
            if (value != null) {
                AppUtils.withMainContext { presenter.collectInvoicesContinuation(value as List<Invoice>) }
            }
        }
    }
}
