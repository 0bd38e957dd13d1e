/*
 * Hands the selection from a MaterialDatePicker confirm click to a NavClickListener.
 * DatePickerClickListener creates a new instance on each click that opens the picker.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import app.dispatch.NavClickListener;
import kotlin.reflect.KProperty;

public final class NavDateCallback implements MaterialPickerOnPositiveButtonClickListener {
    public final NavClickListener listener;

    public NavDateCallback(NavClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        // Reads the fragment's delegated property table; the value is unused.
        KProperty<Object>[] delegatedProperties = BudgetDetailsFragment.propertyDelegates;
        // The raw selection Object is forwarded unchanged, with no cast or null check at this
        // point.
        this.listener.invoke(selection);
    }
}
