package com.qualeto.android.presentation.view.payment.payment_order

import com.qualeto.android.feature.common.docviewer.DocViewerView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Adds no commands of its own; it inherits DocViewerView's.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface PaymentOrderView : DocViewerView {
    // Saving into the cache directory needs no permission; a screen that saves elsewhere asks here.
    fun askPermission() {}
}
