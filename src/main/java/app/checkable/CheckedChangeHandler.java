/*
 * Forwards user toggles of a CompoundButton to the owning SelectionAdapter's callbacks, passing
 * the bound PaymentOperation and the new checked state.
 */
package app.checkable;

import app.events.model.PaymentOperation;

import android.widget.CompoundButton;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final PaymentOperation changeHandler;
    public final SelectionAdapter owner;

    public CheckedChangeHandler(SelectionAdapter selectionAdapter, PaymentOperation paymentOperation) {
        this.owner = selectionAdapter;
        this.changeHandler = paymentOperation;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // isPressed filters out programmatic changes such as setChecked during binding, which
        // would otherwise report a toggle the user never made.
        if (compoundButton.isPressed()) {
            this.owner.callbacks.invoke(this.changeHandler, Boolean.valueOf(z));
        }
    }
}
