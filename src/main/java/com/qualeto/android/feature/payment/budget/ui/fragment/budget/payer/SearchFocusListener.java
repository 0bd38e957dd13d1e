/*
 * One focus listener serving two kinds of target, chosen by type. Type 0 takes the target as a
 * PayerFragment and calls updateParentValidity(true) on focus gain. Any other type takes it as a
 * HiceSearchView and, on focus gain, passes focus to its input field through
 * ViewHelper.requestFocusAndShow.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer;

import app.ui.helpers.ViewHelper;

import android.view.View;

import app.binding.item.ToggleBinding;

import com.qualeto.core.ui.widget.HiceSearchView;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import kotlin.reflect.KProperty;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    public SearchFocusListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.type;
        Object obj = this.target;
        // The target's class must match type, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                PayerFragment payerFragment = (PayerFragment) obj;
                KProperty<Object>[] kPropertyArr = PayerFragment.presenterProperties;
                if (z) {
                    payerFragment.updateParentValidity(true);
                    return;
                }
                return;
            default:
                ToggleBinding toggleBinding = ((HiceSearchView) obj).binding;
                // A search view whose binding is still null ignores focus.
                if (toggleBinding != null) {
                    HiceTextInputEditText content = (HiceTextInputEditText) toggleBinding.input;
                    if (z) {
                        ViewHelper.requestFocusAndShow(content, content, 2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
