/*
 * Reacts to focus changes on one form input: while it has focus, the parent requisites fragment's
 * button bar is shown, and when focus leaves, the masked field's text is stripped of whitespace
 * and its length checked, setting an error message on the layout if that length is wrong.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.bank;

import app.ui.helpers.EditTextUtilsKt;

import android.view.View;
import android.widget.EditText;

import databinding.RequisitesFragmentBinding;
import binding.FormInputBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.qualeto.android.R;
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment;

import java.util.regex.Pattern;

public final class BankFocusListener implements View.OnFocusChangeListener {
    public final BankFragment fragment;
    public final FormInputBinding views;

    public BankFocusListener(BankFragment fragment, FormInputBinding views) {
        this.fragment = fragment;
        this.views = views;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        BankFragment bankFragment = this.fragment;

        // The parent's button bar follows focus only when this fragment's binding exists.
        if (bankFragment.getBinding() != null) {
            RequisitesFragmentBinding parentBinding = ((ByRequisitesFragment) bankFragment.getParentFragment()).getBinding();
            if (parentBinding != null) {
                parentBinding.tabProgress.setButtonBarVisible(hasFocus);
            }
        }

        EditText editText;
        if (!hasFocus) {
            TextInputLayout field = views.maskLayout;
            BankPresenter presenter;

            String text;
            presenter = bankFragment.getPresenter();

            editText = field.getEditText();
            text = (editText != null) ? EditTextUtilsKt.trimmedText(editText) : null;
            // A layout without an EditText gives null, which becomes empty and so raises no error.
            if (text == null) {
                text = "";
            }

            presenter.getClass();

            Pattern pattern = Pattern.compile("\\s");

            // For example, "1234 5678" becomes "12345678", length 8, which gets an error.
            String cleaned = pattern.matcher(text).replaceAll("");

            // Only a complete 20-character number is accepted; an empty field is not flagged
            if (cleaned.length() != 20 && cleaned.length() != 0) {
                field.setError(field.getContext().getString(R.string.validation_invalid_iban));
            }
        }
    }
}
