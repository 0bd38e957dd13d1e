/*
 * Handles a check in the payment-for toggle group. The checked button id is mapped to a PaymentFor
 * entry, and the change is pushed through that fragment's PayerPresenter. The payer in the
 * presenter's state flow is rewritten with the third-party flag and kept as lastState. The purpose
 * text gains or loses its payer prefix, and the new PaymentData is written back before the summary
 * and submit button are refreshed. Unchecks and unknown ids are ignored.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.entity.PaymentFor;

import java.util.Iterator;

import app.payment.model.PaymentData;
import kotlin.reflect.KProperty;

public final class PayerToggleListener implements MaterialButtonToggleGroup.d_2 {
    public final PayerFragment fragment;

    public PayerToggleListener(PayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int id2, boolean z) {
        KProperty<Object>[] kPropertyArr = PayerFragment.presenterProperties;
        if (z) {
            PayerPresenter presenter = this.fragment.getPresenter();
            // Linear search for the first PaymentFor whose id equals the checked button id; with
            // no match obj stays null and the whole update is skipped.
            Iterable entries = PaymentFor.getEntries();
            Object obj = null;
            Iterator it = entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (((PaymentFor) next).getId() == id2) {
                    obj = next;
                    break;
                }
            }
            PaymentFor paymentFor = (PaymentFor) obj;
            if (paymentFor != null) {
                presenter.getViewState().showPaymentFor(paymentFor);
                boolean z2 = paymentFor == PaymentFor.THIRD_PARTY;
                MutableStateFlow<PaymentData> stateFlow = presenter.stateProvider.invoke();
                int i = 1534;
                // isChanged is true if it already was, or if the new flag differs from the stored
                // forThirdPerson; stored false with THIRD_PARTY checked gives true.
                PaymentData.Payer payerCopy = PaymentData.Payer.copy(stateFlow.getValue().payer, z2, null, null, null, null, null, null, null, null,
                        stateFlow.getValue().payer.isChanged || !Boolean.valueOf(z2).equals(stateFlow.getValue().payer.forThirdPerson), false, i);
                presenter.lastState = payerCopy;
                PaymentData value = stateFlow.getValue();
                PaymentData.Sum sum = stateFlow.getValue().sum;
                String purpose = null;
                if (z2) {
                    // A third-party payment carries the payer's details in front of the purpose, joined by "//"
                    String payerName = payerCopy.payerName;
                    String previousPurpose = stateFlow.getValue().sum.purpose;
                    // With srcInn "770", name "N" and old purpose "a//b//rent", the result is
                    // "770//N//rent"; a null srcInn gives "//N//rent", a null purpose gives
                    // "770//N//".
                    purpose = (payerCopy.srcInn == null ? "" : payerCopy.srcInn) + "//" + (payerName == null ? "" : payerName) + "//"
                            + (previousPurpose != null ? StringsKt.substringAfterLast(previousPurpose, "//", previousPurpose) : "");
                } else {
                    String previousPurpose = stateFlow.getValue().sum.purpose;
                    if (previousPurpose != null) {
                        // Strips any prefix up to the last "//": "770//N//rent" becomes "rent",
                        // and "rent" with no "//" stays whole; a null purpose stays null.
                        purpose = StringsKt.substringAfterLast(previousPurpose, "//", previousPurpose);
                    }
                }
                PaymentData paymentDataCopy = PaymentData.copy$default(value, null, null, payerCopy, null,
                        PaymentData.Sum.copy$default(sum, null, null, null, purpose, false, false, 55), null, 43);
                stateFlow.setValue(paymentDataCopy);
                // The summary shows the third-party tax status only when THIRD_PARTY is checked.
                presenter.getViewState().showSummary(z2 ? payerCopy.taxPayerStatusForThirdPerson : payerCopy.taxPayerStatus);
                presenter.refreshSubmitButton();
            }
        }
    }
}
