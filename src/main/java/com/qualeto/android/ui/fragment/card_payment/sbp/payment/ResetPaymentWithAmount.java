/*
 * Resets the presenter's payment when invoked as a no-argument Kotlin function. It drops the
 * recipient tied to the selected detail's bank details, calls processPayment, and only then stores
 * the captured amount as the pending amount.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.payment;

import com.qualeto.android.domain.entity.sbp.Detail;

import app.bankdetails.BankDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetPaymentWithAmount implements Function0 {

    public final SbpPaymentPresenter presenter;
    public final double amount;

    public ResetPaymentWithAmount(SbpPaymentPresenter sbpPaymentPresenter, double amount) {
        this.presenter = sbpPaymentPresenter;
        this.amount = amount;
    }

    @Override
    public final Object invoke() {
        BankDetails bankDetails;
        SbpPaymentPresenter sbpPaymentPresenter = presenter;
        Detail selectedDetail = sbpPaymentPresenter.getSelectedDetail();
        // The selected detail and its bank details may each be null. Removal is skipped if either
        // one is.
        if (selectedDetail != null && (bankDetails = selectedDetail.getBankDetails()) != null) {
            sbpPaymentPresenter.removeRecipient(bankDetails);
        }
        sbpPaymentPresenter.processPayment(false, true, null);
        // The amount is stored after processPayment returns, so anything that call reads still
        // holds the earlier pending amount.
        sbpPaymentPresenter.setPendingAmount(Double.valueOf(amount));
        return Unit.INSTANCE;
    }
}
