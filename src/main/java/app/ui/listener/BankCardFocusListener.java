/*
 * Tells the bank card input view when it gains focus and ignores focus loss.
 */
package app.ui.listener;

import android.view.View;

import com.qualeto.core.ui.widget.input.BankCardInputView;

import java.util.List;

public final class BankCardFocusListener implements View.OnFocusChangeListener {
    public final BankCardInputView inputView;

    public BankCardFocusListener(BankCardInputView bankCardInputView) {
        this.inputView = bankCardInputView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        List<String> list = BankCardInputView.CARD_MASKS;
        // Focus loss falls through with no effect.
        if (hasFocus) {
            this.inputView.onFocusGained();
        }
    }
}
