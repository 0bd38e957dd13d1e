/*
 * Stores the captured amount as the presenter's pending amount, then drops the recipient tied to
 * the selected detail's bank details, without starting a payment.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.payment;

import com.qualeto.android.domain.entity.sbp.Detail;

import app.bankdetails.BankDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetAmountAndBankDetails implements Function0 {

    public final SbpPaymentPresenter presenter;
    public final double amount;

    public SetAmountAndBankDetails(SbpPaymentPresenter sbpPaymentPresenter, double amount) {
        this.presenter = sbpPaymentPresenter;
        this.amount = amount;
    }

    @Override
    public final Object invoke() {
        BankDetails bankDetails;
        SbpPaymentPresenter sbpPaymentPresenter = presenter;
        // The amount is set before the removal, the reverse of the order in
        // ResetPaymentWithAmount. It is boxed because the setter takes a Double.
        sbpPaymentPresenter.setPendingAmount(Double.valueOf(amount));
        Detail selectedDetail = sbpPaymentPresenter.getSelectedDetail();
        if (selectedDetail != null && (bankDetails = selectedDetail.getBankDetails()) != null) {
            sbpPaymentPresenter.removeRecipient(bankDetails);
        }
        return Unit.INSTANCE;
    }
}
