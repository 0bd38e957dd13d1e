/*
 * Routes focus changes to one of two targets, chosen by variant. A CreateInvoiceFragment is told
 * only when a field loses focus. A CBRDateTimeInputLayout gets every change, through its static
 * handler, together with the view and the flag.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create;

import android.view.View;

import ru.fendatia.cbr.core.widget.CBRDateTimeInputLayout;
import kotlin.reflect.KProperty;

public final class InvoiceFocusChangeListener implements View.OnFocusChangeListener {

    // 0: the target is a CreateInvoiceFragment, otherwise a CBRDateTimeInputLayout.
    public final int variant;

    public final Object target;

    public InvoiceFocusChangeListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                // An unchecked cast: if variant is 0 but the target is not a
                // CreateInvoiceFragment, this throws ClassCastException on the first focus change.
                CreateInvoiceFragment fragment = (CreateInvoiceFragment) target;
                // Unused; only reads the fragment's delegated properties.
                KProperty<Object>[] properties = CreateInvoiceFragment.delegatedProperties;
                // Gaining focus is ignored; only the change to unfocused reaches the fragment.
                if (!hasFocus) {
                    fragment.onFieldFocusLost();
                }
                break;
            default:
                // Passes the layout, the view and the flag through untouched, whichever way focus
                // moved.
                CBRDateTimeInputLayout.onFocusChanged((CBRDateTimeInputLayout) target, view, hasFocus);
                break;
        }
    }
}
