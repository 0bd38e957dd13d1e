/*
 * Runs a PaymentPresenter action chosen by the case number given at construction. Case 0 asks the
 * view to show the confirmation, and every other value shows the partner country.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PaymentViewUpdateTask implements Function0 {
    public final int caseIndex;
    public final PaymentPresenter presenter;

    public PaymentViewUpdateTask(PaymentPresenter paymentPresenter, int i) {
        this.caseIndex = i;
        this.presenter = paymentPresenter;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = this.caseIndex;
        PaymentPresenter paymentPresenter = this.presenter;
        switch (i) {
            case 0:
                PaymentView paymentView = paymentPresenter.getViewState();
                // With a null view state, case 0 does nothing at all and still returns Unit.
                if (paymentView != null) {
                    paymentView.showConfirmation();
                }
                return Unit.INSTANCE;
            default:
                paymentPresenter.showPartnerCountry();
                return Unit.INSTANCE;
        }
    }
}
