/*
 * Routes a click on the budget details screen down one of two paths, chosen by the kind fixed at
 * construction. One path reports a missing FNS date straight to the fragment's presenter. The
 * other shows the fragment's single periodSelection picker and wires new callback objects to it,
 * all built from the same fragment.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import app.dispatch.NavClickListener;
import kotlin.reflect.KProperty;

/**
 * Kind 0 clears the FNS date; any other kind opens the date picker and registers its listeners.
 */
public final class DatePickerClickListener implements View.OnClickListener {

    public final BudgetDetailsFragment fragment;

    /**
     * Read on every click and never changed after construction. Only the exact value 0 takes the
     * presenter path; every other int, including negatives, takes the picker path.
     */
    public final int kind;

    public DatePickerClickListener(BudgetDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Reads the fragment's delegated property table; the value is unused.
                KProperty<Object>[] delegatedProperties = BudgetDetailsFragment.propertyDelegates;
                // Sends a null date paired with the MISSING toggle. No picker is shown on this
                // path.
                fragment.getPresenter().onFnsDateChanged(null, DetailsPresenter.FnsDateToggle.MISSING);
                break;
            default:
                // periodSelection is one picker instance owned by the fragment and reused on every
                // click in this branch. It is shown in the parent fragment manager under the tag
                // "PICKER_TAG" before any callback objects are built below.
                fragment.periodSelection.show(fragment.getParentFragmentManager(), "PICKER_TAG");

                MaterialDatePicker picker = fragment.periodSelection;
                // On confirm, NavDateCallback forwards the picked selection to a NavClickListener
                // built with the code 15 and this fragment.
                MaterialPickerOnPositiveButtonClickListener callback = new NavDateCallback(new NavClickListener(15, fragment));
                picker.Vh(callback);

                // PeriodClickListener receives this fragment and kind 1, and
                // PaymentPeriodCancelListener receives the fragment alone. New instances of both
                // are created on every click in this branch.
                PeriodClickListener periodListener = new PeriodClickListener(fragment, 1);
                picker.t.add(periodListener);

                PaymentPeriodCancelListener cancelListener = new PaymentPeriodCancelListener(fragment);
                picker.u.add(cancelListener);
                break;
        }
    }
}
