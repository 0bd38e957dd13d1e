/*
 * Routes focus changes to one of three handlers chosen by kind, with a single target cast to the
 * type that kind expects. Case 0 runs the card input's pending action on focus gain. Case 1 writes
 * the focus flag into the text field helper, calls it, and resets more state on focus loss. Any
 * other kind hides the add-wallet error when the field gains focus.
 */
package app.ui.listener;

import android.view.View;

import com.google.android.material.textfield.k_2;
import com.qualeto.android.feature.crypto.wallet.add.AddWalletFragment;
import com.qualeto.core.ui.widget.input.BankCardInputView;

import java.util.List;

import kotlin.reflect.KProperty;

public final class FocusDispatcher implements View.OnFocusChangeListener {
    // Selects which of the focus handlers below runs.
    public final int kind;
    /**
     * Its type depends on kind; a mismatch throws ClassCastException on the first focus change.
     */
    public final Object target;

    public FocusDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                BankCardInputView inputView = (BankCardInputView) this.target;
                List<String> list = BankCardInputView.CARD_MASKS;
                if (hasFocus) {
                    // Runs on every focus gain, so it can fire more than once.
                    inputView.pendingAction.invoke();
                    return;
                }
                return;
            case 1:
                k_2 textFieldHelper = (k_2) this.target;
                textFieldHelper.l = hasFocus;
                textFieldHelper.q();
                // The extra calls happen only when focus is lost.
                if (!hasFocus) {
                    textFieldHelper.t(false);
                    textFieldHelper.m = false;
                    return;
                }
                return;
            default:
                // Default branch: any kind other than 0 or 1.
                AddWalletFragment fragment = (AddWalletFragment) this.target;
                KProperty<Object>[] properties = AddWalletFragment.delegatedProperties;
                if (hasFocus) {
                    // Gaining focus clears the error; losing focus leaves it as it is.
                    fragment.setErrorVisible(false);
                    return;
                }
                return;
        }
    }
}
