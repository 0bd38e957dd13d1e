/*
 * Forwards the date a Material date picker returns to a stored callback when the user confirms.
 * The variant field picks one of two branches, and both make the same callback call with the
 * unchanged selection; they differ only in which fragment's static property array they read first.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment;

import app.dispatch2.SwitchLambda;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class DateSelectionListener implements MaterialPickerOnPositiveButtonClickListener {

    // 0: used by CreateInvoiceFragment, otherwise by BudgetDetailsFragment.
    public final int variant;

    public final Function1 callback;

    public DateSelectionListener(int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
    public final void onPositiveButtonClick(Object selection) {
        // The variant and the callback are read from final fields set once in the constructor, so
        // each listener instance always takes the same branch.
        int variant = this.variant;
        // Precondition: the callback must really be a SwitchLambda, or this cast throws
        // ClassCastException the moment a date is confirmed.
        SwitchLambda lambda = (SwitchLambda) this.callback;
        switch (variant) {
            case 0:
                // Unused; only reads the fragment's delegated properties.
                KProperty<Object>[] invoiceProperties = CreateInvoiceFragment.delegatedProperties;
                lambda.invoke(selection);
                break;
            // Every variant other than 0 ends up here, not just 1.
            default:
                // Unused; only reads the fragment's delegated properties.
                KProperty<Object>[] detailsProperties = BudgetDetailsFragment.BUDGET_ID_ARG;
                lambda.invoke(selection);
                break;
        }
    }
}
