/*
 * Handles the delete key in the trailing card field. When that field is empty, focus jumps back to
 * the leading field and the cursor goes to its end. The listener always returns false, so the key
 * event is never consumed and the default handling still runs.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;

import app.binding.item.BankCardInputBinding;

import com.qualeto.core.ui.widget.input.BankCardInputView;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;

import java.util.List;

public final class BankCardKeyListener implements View.OnKeyListener {
    public final BankCardInputView inputView;

    public BankCardKeyListener(BankCardInputView bankCardInputView) {
        this.inputView = bankCardInputView;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the delete key code is handled; the event's action is not checked.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            CharSequence text = this.inputView.views.trailingInput.getText();
            // If the trailing field still holds text, the normal delete goes ahead and focus stays
            // put.
            if (text != null && text.length() != 0) {
                return false;
            }
            // Deleting in an empty field moves the cursor to the end of the previous field.
            BankCardInputBinding bankCardInputBinding = this.inputView.views;
            bankCardInputBinding.leadingInput.requestFocus();
            HiceTextInputEditText hiceTextInputEditText = bankCardInputBinding.leadingInput;
            CharSequence text2 = hiceTextInputEditText.getText();
            // Null text puts the cursor at 0; otherwise it goes after the last character.
            hiceTextInputEditText.setSelection(text2 != null ? text2.length() : 0);
            return false;
        }
        List<String> list = BankCardInputView.CARD_MASKS;
        // Other keys are left to the default handling.
        return false;
    }
}
