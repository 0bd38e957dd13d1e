/*
 * Collects invoiceUseCase in a child coroutine and applies each value to the view on the main
 * context. Meanwhile the parent reads the first value and runs signatureChecker. coroutineScope
 * returns only once the collector finishes.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import app.util.AppUtils
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.crypto.result.Result

/**
 * Coroutine launch implementation
 * Part of CreateInvoicePresenter
 */

internal suspend fun CreateInvoicePresenter.loadDataCoroutine() {
    coroutineScope {
        launch {
            invoiceUseCase().collect {
                AppUtils.withMainContext {
                    (viewState as InvoiceCreationView).setLoading(false)
                    // Loading is cleared for every value, but only CreateInvoiceObject values
                    // reach applyInvoiceToView.
                    val invoice = it as? CreateInvoiceObject ?: return@withMainContext
                    applyInvoiceToView(invoice)
                }
            }
        }

        // A separate call to invoiceUseCase; if it ends without a value, the view shows success.
        val firstInvoice = invoiceUseCase().firstOrNull()
        if (firstInvoice == null) {
            AppUtils.withMainContext {
                (viewState as InvoiceCreationView).showSuccess()
            }
        }

        // A success result does nothing; any other result goes to handleError and then clears
        // loading.
        when (val result = signatureChecker()) {
            is Result.Success<*> -> {
            }
            else -> {
                handleError(result)
                AppUtils.withMainContext {
                    (viewState as InvoiceCreationView).setLoading(false)
                }
            }
        }
    }
}
