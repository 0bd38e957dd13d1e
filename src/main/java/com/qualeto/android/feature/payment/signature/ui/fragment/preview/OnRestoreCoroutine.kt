/*
 * Persists an event and waits 150 ms. Then, only when the navigator has no paymentsToSignFragment
 * item, it navigates inside AppUtils.withMainContext: first a slide-top to the operation source
 * when exactly one operation is found, then a slide to this payment's foreign currency screen.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.preview

import com.qualeto.android.R
import app.util.AppUtils
import com.qualeto.android.feature.payment.signature.ui.fragment.ToForeignCurrencyPaymentArgs
import app.ui.helpers.containsItemWithCode
import kotlinx.coroutines.delay

internal suspend fun ForeignCurrencyPaymentPresenter.onRestoreCoroutine() {
    with(eventsInteractor) {
        persistEvent()
        delay(150)
        if (!navigator.containsItemWithCode(R.id.paymentsToSignFragment)) {
            AppUtils.withMainContext {
                val operations = findOperations()
                if (operations != null && operations.size == 1) {
                    navigator.navigateSlideTop(operationSource.toDirections())
                }
                navigator.navigateSlide(ToForeignCurrencyPaymentArgs(args.paymentId))
            }
        }
    }
}
