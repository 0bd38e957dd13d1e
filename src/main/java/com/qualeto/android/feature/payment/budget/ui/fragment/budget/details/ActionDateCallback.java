/*
 * Hands the selection from a MaterialDatePicker confirm click to an ActionDispatcher2. The
 * dispatcher is fixed at construction, and invoke is called once for each confirm.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import app.dispatch2.ActionDispatcher2;
import kotlin.reflect.KProperty;

public final class ActionDateCallback implements MaterialPickerOnPositiveButtonClickListener {
    public final ActionDispatcher2 listener;

    public ActionDateCallback(ActionDispatcher2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        // Reads the fragment's delegated property table; the value is unused.
        KProperty<Object>[] delegatedProperties = BudgetDetailsFragment.propertyDelegates;
        // The selection is forwarded as the raw Object the picker supplied. There is no cast,
        // conversion or null check here, so the dispatcher sees exactly what the picker produced.
        this.listener.invoke(selection);
    }
}
