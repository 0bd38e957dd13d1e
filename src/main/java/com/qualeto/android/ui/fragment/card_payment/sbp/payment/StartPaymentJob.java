/*
 * Wraps a presenter and an amount as a no-argument Kotlin function. Invoking it hands both to
 * launchRetryPayment and returns Unit.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class StartPaymentJob implements Function0 {

    public final SbpPaymentPresenter presenter;
    public final double amount;

    public StartPaymentJob(SbpPaymentPresenter sbpPaymentPresenter, double amount) {
        this.presenter = sbpPaymentPresenter;
        this.amount = amount;
    }

    @Override
    public final Object invoke() {
        SbpPaymentPresenter sbpPaymentPresenter = presenter;
        // All the work is delegated. This class holds no state beyond the two final fields set at
        // construction.
        RetryPaymentWithAmountKt.launchRetryPayment(sbpPaymentPresenter, amount);
        return Unit.INSTANCE;
    }
}
