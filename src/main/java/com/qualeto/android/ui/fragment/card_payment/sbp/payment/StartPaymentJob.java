package com.qualeto.android.ui.fragment.card_payment.sbp.payment;

import tn.y_2;

public final class StartPaymentJob implements In.a_2 {

    public final SbpPaymentPresenter presenter;
    public final double amount;

    public StartPaymentJob(SbpPaymentPresenter sbpPaymentPresenter, double amount) {
        this.presenter = sbpPaymentPresenter;
        this.amount = amount;
    }

    @Override
    public final Object invoke() {
        SbpPaymentPresenter sbpPaymentPresenter = presenter;
        // Unlike the other two actions, this one changes no presenter field. The amount reaches
        // the presenter only through the new RetryPaymentWithAmount.
        Qo.f_2.c(sbpPaymentPresenter.scope, null, null, new RetryPaymentWithAmount(sbpPaymentPresenter, amount, null), 3);
        return y_2.a;
    }
}
