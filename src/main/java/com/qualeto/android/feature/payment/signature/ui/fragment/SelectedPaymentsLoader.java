/*
 * Turns a list of selected adapter positions into the matching payment operations and, if any
 * match, starts a ConfirmPaymentsCoroutine on the presenter's coroutine scope with the flag
 * captured at construction. The payments come out in adapter order, not in the order of the
 * positions list.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import app.events.model.PaymentOperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SelectedPaymentsLoader implements Function1 {
    public final SignPaymentsFragment f$1;
    public final boolean f$0;

    public SelectedPaymentsLoader(SignPaymentsFragment signPaymentsFragment, boolean z) {
        this.f$1 = signPaymentsFragment;
        this.f$0 = z;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList selectedPayments;
        List list;
        List selectedItemPositions = (List) obj;
        KProperty<Object>[] kPropertyArr = SignPaymentsFragment.$$delegatedProperties;
        SignPaymentsFragment this$0 = this.f$1;
        boolean z = this.f$0;
        SignPaymentsPresenter presenter = this$0.getPresenter();
        com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter listAdapter = this$0.adapter;
        // With no adapter or no item list the result is null, so no coroutine is launched.
        if (listAdapter == null || (list = (List) listAdapter.getItems()) == null) {
            selectedPayments = null;
        } else {
            selectedPayments = new ArrayList();
            int i = 0;
            for (Object paymentOperation : list) {
                int i2 = i + 1;
                // The counter turns negative only after wrapping past Integer.MAX_VALUE, and this
                // check reports that case.
                if (i < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                PaymentOperation paymentOperation2 = (PaymentOperation) paymentOperation;
                Integer valueOf = Integer.valueOf(i);
                // Example: items [A, B, C] with positions [2, 0, 2, 5] give [A, C]; a repeated
                // position adds nothing twice, and 5 matches no item.
                if (selectedItemPositions.contains(valueOf)) {
                    selectedPayments.add(paymentOperation);
                }
                i = i2;
            }
        }
        // An empty selection also skips the launch.
        if (selectedPayments != null && !selectedPayments.isEmpty()) {
            BuildersKt.launch(presenter.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfirmPaymentsCoroutine(presenter, selectedPayments, z, null));
        }
        return Unit.INSTANCE;
    }
}
