/*
 * On first view attach, collects the supplier's operations stream and shows each non-null list on
 * the main thread. Every attach of a view, not just the first, also fires the analytics onConfirm
 * event.
 */
package com.qualeto.android.payments.ui.popular

import com.qualeto.android.domain.entity.operation.Operation
import kotlinx.coroutines.flow.first
import analytics.payments.PaymentsAnalyticsEvents
import app.util.AppUtils
import kotlinx.coroutines.launch
import provider.Supplier

internal class PopularPaymentsPresenter(
    private val operationsProvider: Supplier,
    private val analyticsTracker: PaymentsAnalyticsEvents
) : RepeatPaymentPresenter<PopularPaymentsView>() {

    override fun attachView(view: PopularPaymentsView) {
        super.attachView(view)

        analyticsTracker.onConfirm()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The collection runs in scope until that scope is cancelled, so later emissions also
        // refresh the list.
        scope.launch {
            operationsProvider()
                .collect { operations ->
                    operations?.let {
                        AppUtils.withMainContext {
                            @Suppress("UNCHECKED_CAST")
                            viewState.showOperations(it as List<Operation>)
                        }
                    }
                }
        }
    }

}
