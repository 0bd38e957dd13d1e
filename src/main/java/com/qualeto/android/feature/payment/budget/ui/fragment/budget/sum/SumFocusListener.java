/*
 * Focus listener that tells the owning SumFragment when a watched view gains focus.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum;

import kotlin.reflect.KProperty;

import android.view.View;

public final class SumFocusListener implements View.OnFocusChangeListener {
    public final SumFragment fragment;

    public SumFocusListener(SumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        KProperty<Object>[] delegatedProperties = SumFragment.x;
        // Only a gain of focus calls setSumFocused(true); a loss of focus leaves the fragment's
        // flag as it was.
        if (hasFocus) {
            fragment.setSumFocused(true);
        }
    }
}
