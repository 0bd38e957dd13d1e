/*
 * Calls updateParentValidity(true) on the held PayerFragment each time the watched view gains
 * focus; losing focus does nothing.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer;

import android.view.View;
import kotlin.reflect.KProperty;

public final class PayerFocusListener implements View.OnFocusChangeListener {
    public final PayerFragment fragment;

    public PayerFocusListener(PayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        KProperty<Object>[] kPropertyArr = PayerFragment.presenterProperties;
        if (z) {
            this.fragment.updateParentValidity(true);
        }
    }
}
