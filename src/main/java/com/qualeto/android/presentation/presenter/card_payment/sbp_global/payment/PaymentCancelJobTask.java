/*
 * Runs one of two PaymentPresenter actions, chosen by the case number given at construction. Case
 * 0 cancels any pending job, clears the selected account and launches a fresh AccountCollector in
 * the presenter's scope; any other value only shows the partner country.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment;

import app.concurrent.CoroutineBuilders;
import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PaymentCancelJobTask implements Function0 {
    public final int caseIndex;
    public final PaymentPresenter presenter;

    public PaymentCancelJobTask(PaymentPresenter paymentPresenter, int i) {
        this.caseIndex = i;
        this.presenter = paymentPresenter;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = this.caseIndex;
        PaymentPresenter paymentPresenter = this.presenter;
        switch (i) {
            case 0:
                // The old job gets its cancel request and the selection is cleared before the new
                // collector is launched, so the collector starts with no account selected.
                Job job3 = paymentPresenter.pendingJob;
                if (job3 != null) {
                    job3.cancel(null);
                }
                paymentPresenter.selectedAccount = null;
                CoroutineBuilders.launch(paymentPresenter.scope, null, null, new AccountCollector(paymentPresenter, null), 3);
                return Unit.INSTANCE;
            default:
                PaymentPresenter.showPartnerCountry(paymentPresenter);
                return Unit.INSTANCE;
        }
    }
}
