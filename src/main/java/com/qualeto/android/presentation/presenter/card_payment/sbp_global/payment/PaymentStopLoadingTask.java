/*
 * Runs a PaymentPresenter action chosen by the case number given at construction. Case 0 switches
 * the view to tab 0 and then shows the partner country; every other value only shows the partner
 * country.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PaymentStopLoadingTask implements Function0 {
    public final int caseIndex;
    public final PaymentPresenter presenter;

    public PaymentStopLoadingTask(PaymentPresenter paymentPresenter, int i) {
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
                // When the view state is null, only the tab switch is skipped, and the partner
                // country is still shown.
                if (paymentView != null) {
                    paymentView.showTab(0, false);
                }
                paymentPresenter.showPartnerCountry();
                return Unit.INSTANCE;
            default:
                paymentPresenter.showPartnerCountry();
                return Unit.INSTANCE;
        }
    }
}
