/*
 * Focus listener with two behaviors chosen by kind; target and extra are untyped, so their runtime
 * types must match the kind. Kind 0 runs a FocusSelectionRunner when focus is gained and a plain
 * action when it is lost. Other kinds drive an amount input widget. They set its hint visibility
 * and redraw its display from either its mask or its stored previous value and hint. On gaining
 * focus they also request focus on the bound input field. Finally they report the new focus state
 * to the widget's own optional callback.
 */
package app.ui.helpers;

import android.view.View;
import app.amount.input.SelectFirstOnLayout;
import app.binding.item.AmountInputBinding;
import com.qualeto.core.ui.widget.input.HiceTextInputEditTextSelector;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditTextWithPurpose;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final Object extra;
    public final int kind;
    public final Object target;

    public FocusChangeHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        boolean hintVisible;
        int i = this.kind;
        Object extra = this.extra;
        Object obj = this.target;
        switch (i) {
            case 0:
                FocusSelectionRunner focusSelectionRunner = (FocusSelectionRunner) obj;
                Function0 function0 = (Function0) extra;
                if (z) {
                    focusSelectionRunner.invoke();
                    return;
                } else {
                    function0.invoke();
                    return;
                }
            default:
                AmountInputEditTextWithPurpose amountInputEditTextWithPurpose = (AmountInputEditTextWithPurpose) obj;
                AmountInputBinding amountInputBinding = (AmountInputBinding) extra;
                int i2 = AmountInputEditTextWithPurpose.ZERO_VALUE;
                if (z) {
                    // With focus the hint always shows. Without focus it shows only if the widget
                    // holds non-empty text, so an empty field that loses focus ends with its hint
                    // hidden.
                    hintVisible = true;
                } else {
                    String text = amountInputEditTextWithPurpose.getText();
                    hintVisible = text != null && text.length() != 0;
                }
                amountInputEditTextWithPurpose.setHintVisibility(hintVisible);
                if (z) {
                    HiceTextInputEditTextSelector hiceTextInputEditTextSelector = amountInputBinding.amountInput;
                    CharSequence text2 = hiceTextInputEditTextSelector.getText();
                    // An empty input is redrawn with no value and the mask as its hint. Selecting
                    // the first position is handed to a global layout listener, so it runs on a
                    // later layout pass rather than immediately.
                    if (text2 == null || text2.length() == 0) {
                        amountInputEditTextWithPurpose.updateDisplay(null, new StringBuilder(amountInputEditTextWithPurpose.getMaskValue()), true);
                        hiceTextInputEditTextSelector.getViewTreeObserver().addOnGlobalLayoutListener(new SelectFirstOnLayout(hiceTextInputEditTextSelector, amountInputBinding));
                    } else {
                        // Non-empty input is redrawn from the stored previous value and hint
                        // builders, so the typed amount is kept.
                        amountInputEditTextWithPurpose.updateDisplay(amountInputEditTextWithPurpose.prevStringValueBuilder, amountInputEditTextWithPurpose.prevStringHintBuilder, true);
                    }
                    // Focus request and keyboard display go through the helper's default-argument
                    // variant.
                    ViewHelper.requestFocusAndShow$default(hiceTextInputEditTextSelector, null, 3);
                } else {
                    // On focus loss the stored value and hint are redrawn whatever the text is.
                    amountInputEditTextWithPurpose.updateDisplay(amountInputEditTextWithPurpose.prevStringValueBuilder, amountInputEditTextWithPurpose.prevStringHintBuilder, true);
                }
                // The widget's callback runs after the display update, so it sees the widget
                // already redrawn; a null callback is skipped.
                Function1 onFocusChange = amountInputEditTextWithPurpose.onFocusChange;
                if (onFocusChange != null) {
                    onFocusChange.invoke(z);
                }
                return;
        }
    }
}
